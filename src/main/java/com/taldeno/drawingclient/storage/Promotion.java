/*
 * Realm model of one promotion. Gson fills it from the server's JSON through the @SerializedName
 * keys, and Realm stores it with promotionID as its primary key. The static helpers are its only
 * queries: list all, find one by id, or clear the table. The getters and setters simply read and
 * write the fields, for Realm and the screens.
 */
package com.taldeno.drawingclient.storage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * One of today's promotions as the server lists it, stored in Realm beside its drawings.
 */
public class Promotion extends RealmObject {

    /**
     * As primary key, at most one stored promotion can hold a given id, and getById matches on
     * this field's name.
     */
    @SerializedName("PromotionID")
    @Expose
    @PrimaryKey
    private Long promotionID;

    @SerializedName("PromotionName")
    @Expose
    private String promotionName;

    /**
     * Empty, not null, when the server sends none: the list row compares it with "".
     */
    @SerializedName("GraphicLink")
    @Expose
    private String graphicLink = "";

    /**
     * The counts are boxed, so a key missing from the JSON leaves the count null rather than zero.
     */
    @SerializedName("CompletedDraws")
    @Expose
    private Integer completedDraws;

    @SerializedName("OpenDraws")
    @Expose
    private Integer openDraws;

    /**
     * Despite the "Text" in their names, these two fields arrive as date strings that Gson parses
     * into Date. The client's Gson is set to the pattern yyyy-MM-dd'T'HH:mm:ss.
     */
    @SerializedName("NextPendingDrawText")
    @Expose
    private Date nextPendingDrawText;

    @SerializedName("LastFinishedDrawText")
    @Expose
    private Date lastFinishedDrawText;

    @SerializedName("NextDrawPrize")
    @Expose
    private String nextDrawPrize;

    /**
     * Realm and Gson both create instances through this no-argument constructor.
     */
    public Promotion() {
    }

    /**
     * Live results: they follow the stored promotions as the jobs replace them.
     */
    public static RealmResults<Promotion> getAllPromotions(Realm realm) {
        return realm.where(Promotion.class).findAll();
    }

    public static Promotion getById(Realm realm, Long promotionId) {
        // The string "promotionID" must match the field name exactly. findFirst returns null when
        // no stored promotion has this id.
        return realm.where(Promotion.class)
                .equalTo("promotionID", promotionId)
                .findFirst();
    }

    /**
     * Only inside a write transaction.
     */
    public static void deleteAll(Realm realm) {
        // Removes every stored promotion at once, so live results from getAllPromotions become
        // empty.
        realm.delete(Promotion.class);
    }

    public Long getPromotionID() {
        return promotionID;
    }

    public void setPromotionID(Long promotionID) {
        this.promotionID = promotionID;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getGraphicLink() {
        return graphicLink;
    }

    public void setGraphicLink(String graphicLink) {
        this.graphicLink = graphicLink;
    }

    public Integer getCompletedDraws() {
        return completedDraws;
    }

    public void setCompletedDraws(Integer completedDraws) {
        this.completedDraws = completedDraws;
    }

    public Integer getOpenDraws() {
        return openDraws;
    }

    public void setOpenDraws(Integer openDraws) {
        this.openDraws = openDraws;
    }

    public Date getNextPendingDrawText() {
        return nextPendingDrawText;
    }

    public void setNextPendingDrawText(Date nextPendingDrawText) {
        this.nextPendingDrawText = nextPendingDrawText;
    }

    public Date getLastFinishedDrawText() {
        return lastFinishedDrawText;
    }

    public void setLastFinishedDrawText(Date lastFinishedDrawText) {
        this.lastFinishedDrawText = lastFinishedDrawText;
    }

    public String getNextDrawPrize() {
        return nextDrawPrize;
    }

    public void setNextDrawPrize(String nextDrawPrize) {
        this.nextDrawPrize = nextDrawPrize;
    }
}
