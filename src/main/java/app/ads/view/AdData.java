package app.ads.view;

/**
 * Empty holder returned by DefaultAdLayoutProvider.getAdData.
 */
public class AdData {
}
