/*
 * Mutable parser cursor holding done, escaped and quoted flags, a position and an index range. All
 * flags start false and all indexes start at -1.
 */
package app.query;

public final class ParseState {

	public boolean done;

	public boolean escaped;

	public boolean quoted;

	public final IndexRange range;

	public int position = -1;

	public ParseState() {
		IndexRange indexRange = new IndexRange();
		indexRange.start = -1;
		indexRange.end = -1;

		range = indexRange;
	}

}
