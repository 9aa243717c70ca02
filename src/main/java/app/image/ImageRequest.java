package app.image;

/** One request for an image. */
public interface ImageRequest {
}
