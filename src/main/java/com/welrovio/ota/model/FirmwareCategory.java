package com.welrovio.ota.model;

/** A product category of the firmware server. */
public class FirmwareCategory {
    public int id;
    /** Chinese name. */
    public String name;
    public String nameEn;
}
