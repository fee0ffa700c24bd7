package unnamed;

import java.util.Vector;

/**
 * Stand-in for the ad network's listener interface: the ad network's SDK is not available here.
 * adsReceived gets element 0 the ad Image and element 1 its link.
 */
public interface AdListener
{
    void adsReceived(Vector ads);

    void adsReceivedError(int code);
}
