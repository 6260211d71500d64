/*
 * Supplies DataReader instances that callers open on demand.
 */
package app.io;

import java.io.IOException;

import reader.DataReader;

public abstract interface DataSource
{
	public abstract DataReader open() throws IOException;
}
