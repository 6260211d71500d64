/*
 * Parses a float and falls back to a caller-supplied default.
 */
package ad.viewcapture;

public class SafeParser
{
	public static float parseFloatOrDefault(String source, float defaultValue)
	{
		// Catching Throwable covers both malformed text and a null source, which Float.parseFloat
		// rejects with a NullPointerException.
		try
		{
			return Float.parseFloat(source);
		}
		catch (Throwable localThrowable) {}
		return defaultValue;
	}
}
