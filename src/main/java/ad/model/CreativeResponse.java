/*
 * Models a single creative as the Message payload, holding playback limits, media size, text and
 * click target. MediaFile describes where the media lives and how it may be loaded and cached.
 * Rendition gives labelled dimensions. The offer and campaignList fields reuse the types from
 * AdUnitConfig and CampaignResponse, so a creative can carry its own offer and campaign data.
 * These types hold no behaviour.
 */
package ad.model;

import app.message.Message;
import json.Field;

/**
 * Data model for the creative response.
 */
public class CreativeResponse extends Message<CreativeResponse.Creative> {
  public static class Creative {
    @Field("")
    public boolean skippable;

    /**
     * Declared as Object, as are verifications and trackingEvents, so any reader must check the
     * runtime type before casting.
     */
    @Field("")
    public Object companions;

    @Field("")
    public String creativeId;

    @Field("")
    public String adSystem;

    @Field("")
    public int minDuration;

    @Field("")
    public int bitrate;

    @Field("")
    public String creativeType;

    @Field("")
    public String description;

    @Field("")
    public String codec;

    @Field("")
    public int mediaHeight;

    @Field("")
    public MediaFile mediaFile;

    @Field("")
    public String vastVersion;

    @Field("")
    public int sequence;

    @Field("")
    public Rendition dimensions;

    /**
     * AdUnitConfig.Offer is an inner class, so an instance here needs an enclosing AdUnitConfig.
     */
    @Field("")
    public AdUnitConfig.Offer offer;

    @Field("")
    public int maxDuration;

    @Field("")
    public Object verifications;

    @Field("")
    public int skipOffset;

    @Field("")
    public Object trackingEvents;

    @Field("")
    public String adTitle;

    @Field("")
    public int mediaWidth;

    @Field("")
    public String clickThrough;

    /**
     * Stays null unless a campaign list is assigned.
     */
    @Field("")
    public CampaignResponse.CampaignList campaignList = null;

    @Field("")
    public String tag;
    @Field("")
    public String uid;
  }

  public static class MediaFile {
    @Field("")
    public String md5;

    @Field("")
    public String localPath;

    @Field("")
    public boolean cacheable;

    @Field("")
    public String fileName;

    @Field("")
    public String url;

    @Field("")
    public boolean streaming;

    @Field("")
    public boolean progressive;

    @Field("")
    public String mimeType;
  }

  public static class Rendition {
    @Field("")
    public int height;

    @Field("")
    public int width;

    @Field("")
    public String label;

    @Field("")
    public String event;
  }
}
