/*
 * Wraps the text of one failed load; the constructor stores it unchecked.
 */
package adsdk.model;

public class AdLoadError {
    public String message;

    public AdLoadError(String message) {
        this.message = message;
    }
}
