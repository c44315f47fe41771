package adsdk.listener;

public interface AdEventListener2 {
}
