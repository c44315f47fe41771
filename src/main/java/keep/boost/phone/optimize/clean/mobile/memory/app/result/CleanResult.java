package keep.boost.phone.optimize.clean.mobile.memory.app.result;

import java.io.Serializable;

/**
 * What a finished job hands to the result screen: its title, the result line (an empty one shows
 * ok_optimize with the title), the native ad placement, the full-screen ad request key and the
 * text after the result line (a size or a count).
 */
public class CleanResult implements Serializable {
    public String title;
    public String resultText;
    public String adPlacement;
    public String requestKey;
    public String typeText;

    public CleanResult(String title, String resultText, String adPlacement, String requestKey, String typeText) {
        this.title = title;
        this.resultText = resultText;
        this.adPlacement = adPlacement;
        this.requestKey = requestKey;
        this.typeText = typeText;
    }
}
