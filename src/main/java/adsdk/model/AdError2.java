package adsdk.model;

public class AdError2 {
    public String message;

    public AdError2(String message) {
        this.message = message;
    }
}
