package app.ads.view;

/**
 * Empty holder returned by DefaultAdLayoutProvider.createAdData.
 */
public class AdData {
}
