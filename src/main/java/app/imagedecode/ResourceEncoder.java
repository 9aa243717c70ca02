/*
 * Encoder that also reports which encode strategy to use for given Options.
 */
package app.imagedecode;

public interface ResourceEncoder extends Encoder {
    int getEncodeStrategy(Options options);
}
