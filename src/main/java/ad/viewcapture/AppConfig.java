/*
 * Holds a fixed label string and a fixed timeout value of 15.
 */
package ad.viewcapture;

import app.codec.XorStringDecoder;

public class AppConfig
{
	public static final String label = XorStringDecoder.decodeXor(new byte[]{-111,-95},225);
	
	public static long getTimeout()
	{
		return 15L;
	}
}
