/*
 * Mutable start and end index pair, which ParseState starts at -1 each.
 */
package app.query;

public final class IndexRange {

	public int end;
	public int start;
}
