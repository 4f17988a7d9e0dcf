package com.welrovio.ota.model;

/** A product model of the firmware server, with its current firmware (null when it has none). */
public class FirmwareModel {
    public int id;
    public String name;
    public String code;
    public String btName;
    public String imageUrl;
    /** Chinese key features. */
    public String keyFeatures;
    public String keyFeaturesEn;
    /** How the device talks: "BLE" or "SPP" (Bluetooth classic). */
    public String transport;
    public Firmware firmware;

    public static class Firmware {
        public String displayVersion;
    }

    public boolean isBle() {
        return "BLE".equalsIgnoreCase(transport);
    }

    /** The name, or the code when the model has no name. */
    public String displayName() {
        return name == null || name.isEmpty() ? code : name;
    }
}
