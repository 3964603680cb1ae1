/*
 * Defines a drawing record stored in Realm, whose fields Gson fills from JSON through the
 * serialized names. Static helpers query the drawings of one promotion by the indexed promotionID:
 * either the single current one, or lists sorted by drawing time. A save routine merges a
 * downloaded list into the table inside one write transaction. It looks each drawing up by its
 * drawingID primary key, creates it when absent and copies only non-null fields, so a value
 * missing from a download never erases a stored one. The queries name fields by string, so those
 * strings must match the Java field names.
 */
package com.taldeno.drawingclient.storage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;

/**
 * Every field is a boxed type, so null can mean that the JSON did not carry the value; the save
 * routine relies on this to skip those fields.
 */
public class Drawing extends RealmObject {

    /**
     * The primary key is the identity used to match a downloaded drawing to its stored row, so two
     * downloads with the same ID update one row.
     */
    @SerializedName("DrawingID")
    @Expose
    @PrimaryKey
    private Integer drawingID;

    /**
     * Indexed because every query helper filters on it first.
     */
    @SerializedName("PromotionID")
    @Expose
    @Index
    private Integer promotionID;

    @SerializedName("PromotionName")
    @Expose
    private String promotionName;

    @SerializedName("PromotionStartDate")
    @Expose
    private Date promotionStartDate;

    @SerializedName("PromotionEndDate")
    @Expose
    private Date promotionEndDate;

    @SerializedName("BucketID")
    @Expose
    private Integer bucketID;

    /**
     * Indexed and used as the ascending sort key of both list queries.
     */
    @SerializedName("DrawingDateTime")
    @Expose
    @Index
    private Date drawingDateTime;

    @SerializedName("DrawingCheckInStart")
    @Expose
    private Date drawingCheckInStart;

    @SerializedName("DrawingCheckInEnd")
    @Expose
    private Date drawingCheckInEnd;

    @SerializedName("PrizeName")
    @Expose
    private String prizeName;

    @SerializedName("CountPlayersInDraw")
    @Expose
    private Integer countPlayersInDraw;

    @SerializedName("CountEntriesInDraw")
    @Expose
    private Integer countEntriesInDraw;

    @SerializedName("WinnerID")
    @Expose
    private Integer winnerID;

    @SerializedName("WinnerName")
    @Expose
    private String winnerName;

    @SerializedName("WinnerDOB")
    @Expose
    private Date winnerDOB;

    @SerializedName("WinnerDrawnAtDateTime")
    @Expose
    private Date winnerDrawnAtDateTime;

    @SerializedName("TicketNumber")
    @Expose
    private Integer ticketNumber;

    @SerializedName("AfterCountdown")
    @Expose
    private String afterCountdown;

    @SerializedName("MustBePresent")
    @Expose
    private Boolean mustBePresent;

    @SerializedName("WinnerValidatedFlag")
    @Expose
    private Boolean winnerValidatedFlag;

    /**
     * Indexed for the current-drawing lookup, which matches the Java field name "isCurrent" rather
     * than the accessor name getCurrent.
     */
    @SerializedName("IsCurrent")
    @Expose
    @Index
    private Boolean isCurrent;

    @SerializedName("DrawingCompleted")
    @Expose
    private Boolean drawingCompleted;

    @SerializedName("PlayerAccountNum")
    @Expose
    private String playerAccountNum;

    /**
     * The upper-case field name is also the name Realm stores, so any string query on it must use
     * it exactly.
     */
    @SerializedName("CMSPlayerID")
    @Expose
    private String CMSPlayerID;

    @SerializedName("IsJackpotter")
    @Expose
    private Boolean isJackpotter;

    @SerializedName("IsLimitJackpot")
    @Expose
    private Boolean isLimitJackpot;

    @SerializedName("JackpotNoWinnerValidated")
    @Expose
    private Boolean jackpotNoWinnerValidated;

    /**
     * Realm and Gson both build instances through this public no-argument constructor, so it must
     * stay.
     */
    public Drawing() {
    }

    /**
     * Returns the first stored drawing of the promotion flagged current, or null when none is
     * flagged; if several are flagged, only one of them comes back.
     */
    public static Drawing getCurrentDrawingByPromotionId(Realm realm, Long promoId) {
        return realm.where(Drawing.class)
                .equalTo("promotionID", promoId)
                .equalTo("isCurrent", true)
                .findFirst();
    }

    /**
     * The results are live Realm results, ordered by drawingDateTime from earliest to latest, and
     * are empty rather than null when the promotion has no drawings.
     */
    public static RealmResults<Drawing> getDrawingsByPromoIdDateSorted(Realm realm, Long promotionId) {
        return realm.where(Drawing.class)
                .equalTo("promotionID", promotionId)
                .findAll()
                .sort("drawingDateTime", Sort.ASCENDING);
    }

    /**
     * Only rows whose drawingCompleted is stored as false match, so a drawing whose flag was never
     * set (null) is left out, as are completed ones.
     */
    public static RealmResults<Drawing> getUncompleteDrawingsByPromoIdDateSorted(Realm realm, Long promotionId) {
        return realm.where(Drawing.class)
                .equalTo("promotionID", promotionId)
                .equalTo("drawingCompleted", false)
                .findAll()
                .sort("drawingDateTime", Sort.ASCENDING);
    }

    /**
     * Realm only allows this inside a write transaction, which is why the save routine calls it
     * from within its own transaction.
     */
    public static void deleteAll(Realm realm) {
        realm.delete(Drawing.class);
    }

    /**
     * This method will save network drawing entities into a Realm database
     *
     * @param networkList    list of network drawings
     * @param purgeOldValues true if we want to delete all old values before saving new ones
     */
    public static void saveNetworkDrawingsToDB(Realm realm, List<Drawing> networkList, boolean purgeOldValues) {
        // All deletes and merges run in one transaction, so other readers see either the old table
        // or the fully merged one; if the block throws, Realm cancels the transaction and nothing
        // is written.
        realm.executeTransaction(realm1 -> {
            // With purge on, every row is recreated, so a field that arrives as null stays null;
            // with purge off, a stale drawing that is absent from the list survives unchanged.
            if (purgeOldValues) {
                deleteAll(realm1);
            }

            // An empty list writes nothing, so with purge on the table simply ends up empty. If
            // the list holds the same drawingID twice, the second entry finds the row made for the
            // first, and its non-null values overwrite it.
            for (Drawing nw : networkList) {
                Drawing drawing = realm1.where(Drawing.class)
                        .equalTo("drawingID", nw.getDrawingID())
                        .findFirst();
                // The primary key can only be set at creation, which is why it is passed to
                // createObject instead of going through setDrawingID.
                if (drawing == null) {
                    drawing = realm1.createObject(Drawing.class, nw.getDrawingID());
                }

                // Each field is copied only when the download has it. For example, if drawing 5 is
                // stored with winnerName "A" and arrives with winnerName null and IsCurrent false,
                // the name stays "A" and the current flag becomes false.
                if (nw.getPromotionID() != null) drawing.setPromotionID(nw.getPromotionID());
                if (nw.getPromotionName() != null) drawing.setPromotionName(nw.getPromotionName());
                if (nw.getPromotionStartDate() != null) drawing.setPromotionStartDate(nw.getPromotionStartDate());
                if (nw.getPromotionEndDate() != null) drawing.setPromotionEndDate(nw.getPromotionEndDate());
                if (nw.getBucketID() != null) drawing.setBucketID(nw.getBucketID());
                if (nw.getDrawingDateTime() != null) drawing.setDrawingDateTime(nw.getDrawingDateTime());
                if (nw.getDrawingCheckInStart() != null) drawing.setDrawingCheckInStart(nw.getDrawingCheckInStart());
                if (nw.getDrawingCheckInEnd() != null) drawing.setDrawingCheckInEnd(nw.getDrawingCheckInEnd());
                if (nw.getPrizeName() != null) drawing.setPrizeName(nw.getPrizeName());
                if (nw.getCountPlayersInDraw() != null) drawing.setCountPlayersInDraw(nw.getCountPlayersInDraw());
                if (nw.getCountEntriesInDraw() != null) drawing.setCountEntriesInDraw(nw.getCountEntriesInDraw());
                if (nw.getWinnerID() != null) drawing.setWinnerID(nw.getWinnerID());
                if (nw.getWinnerName() != null) drawing.setWinnerName(nw.getWinnerName());
                if (nw.getWinnerDOB() != null) drawing.setWinnerDOB(nw.getWinnerDOB());
                if (nw.getWinnerDrawnAtDateTime() != null)
                    drawing.setWinnerDrawnAtDateTime(nw.getWinnerDrawnAtDateTime());
                if (nw.getTicketNumber() != null) drawing.setTicketNumber(nw.getTicketNumber());
                if (nw.getAfterCountdown() != null) drawing.setAfterCountdown(nw.getAfterCountdown());
                if (nw.getMustBePresent() != null) drawing.setMustBePresent(nw.getMustBePresent());
                if (nw.getWinnerValidatedFlag() != null) drawing.setWinnerValidatedFlag(nw.getWinnerValidatedFlag());
                if (nw.getDrawingCompleted() != null) drawing.setDrawingCompleted(nw.getDrawingCompleted());
                // Clearing the current flag only works when the download sends an explicit false;
                // an omitted flag keeps a drawing current in getCurrentDrawingByPromotionId.
                if (nw.getCurrent() != null) drawing.setCurrent(nw.getCurrent());
                if (nw.getPlayerAccountNum() != null) drawing.setPlayerAccountNum(nw.getPlayerAccountNum());
                if (nw.getCMSPlayerID() != null) drawing.setCMSPlayerID(nw.getCMSPlayerID());
                if (nw.getJackpotter() != null) drawing.setJackpotter(nw.getJackpotter());
                if (nw.getLimitJackpot() != null) drawing.setLimitJackpot(nw.getLimitJackpot());
                if (nw.getJackpotNoWinnerValidated() != null) drawing.setJackpotNoWinnerValidated(nw.getJackpotNoWinnerValidated());
            }
        });
    }

    /************************************************************************************
     * GETTERS AND SETTERS
     ***********************************************************************************/
    public Integer getDrawingID() {
        return drawingID;
    }

    /**
     * Realm rejects a change to the primary key of a stored object, so this setter only has an
     * effect on an instance that is not yet in the database.
     */
    public void setDrawingID(Integer drawingID) {
        this.drawingID = drawingID;
    }

    public Integer getPromotionID() {
        return promotionID;
    }

    public void setPromotionID(Integer promotionID) {
        this.promotionID = promotionID;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public Date getPromotionStartDate() {
        return promotionStartDate;
    }

    public void setPromotionStartDate(Date promotionStartDate) {
        this.promotionStartDate = promotionStartDate;
    }

    public Date getPromotionEndDate() {
        return promotionEndDate;
    }

    public void setPromotionEndDate(Date promotionEndDate) {
        this.promotionEndDate = promotionEndDate;
    }

    public Integer getBucketID() {
        return bucketID;
    }

    public void setBucketID(Integer bucketID) {
        this.bucketID = bucketID;
    }

    public Date getDrawingDateTime() {
        return drawingDateTime;
    }

    public void setDrawingDateTime(Date drawingDateTime) {
        this.drawingDateTime = drawingDateTime;
    }

    public Date getDrawingCheckInStart() {
        return drawingCheckInStart;
    }

    public void setDrawingCheckInStart(Date drawingCheckInStart) {
        this.drawingCheckInStart = drawingCheckInStart;
    }

    public Date getDrawingCheckInEnd() {
        return drawingCheckInEnd;
    }

    public void setDrawingCheckInEnd(Date drawingCheckInEnd) {
        this.drawingCheckInEnd = drawingCheckInEnd;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public Integer getCountPlayersInDraw() {
        return countPlayersInDraw;
    }

    public void setCountPlayersInDraw(Integer countPlayersInDraw) {
        this.countPlayersInDraw = countPlayersInDraw;
    }

    public Integer getCountEntriesInDraw() {
        return countEntriesInDraw;
    }

    public void setCountEntriesInDraw(Integer countEntriesInDraw) {
        this.countEntriesInDraw = countEntriesInDraw;
    }

    public Integer getWinnerID() {
        return winnerID;
    }

    public void setWinnerID(Integer winnerID) {
        this.winnerID = winnerID;
    }

    public String getWinnerName() {
        return winnerName;
    }

    public void setWinnerName(String winnerName) {
        this.winnerName = winnerName;
    }

    public Date getWinnerDOB() {
        return winnerDOB;
    }

    public void setWinnerDOB(Date winnerDOB) {
        this.winnerDOB = winnerDOB;
    }

    public Date getWinnerDrawnAtDateTime() {
        return winnerDrawnAtDateTime;
    }

    public void setWinnerDrawnAtDateTime(Date winnerDrawnAtDateTime) {
        this.winnerDrawnAtDateTime = winnerDrawnAtDateTime;
    }

    public Integer getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(Integer ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getAfterCountdown() {
        return afterCountdown;
    }

    public void setAfterCountdown(String afterCountdown) {
        this.afterCountdown = afterCountdown;
    }

    public Boolean getMustBePresent() {
        return mustBePresent;
    }

    public void setMustBePresent(Boolean mustBePresent) {
        this.mustBePresent = mustBePresent;
    }

    public Boolean getWinnerValidatedFlag() {
        return winnerValidatedFlag;
    }

    public void setWinnerValidatedFlag(Boolean winnerValidatedFlag) {
        this.winnerValidatedFlag = winnerValidatedFlag;
    }

    /**
     * A null here counts neither as completed nor as incomplete for
     * getUncompleteDrawingsByPromoIdDateSorted.
     */
    public Boolean getDrawingCompleted() {
        return drawingCompleted;
    }

    public void setDrawingCompleted(Boolean drawingCompleted) {
        this.drawingCompleted = drawingCompleted;
    }

    public Boolean getCurrent() {
        return isCurrent;
    }

    /**
     * On a stored object, this and every other setter must run inside a write transaction, as the
     * save routine does.
     */
    public void setCurrent(Boolean current) {
        isCurrent = current;
    }

    public String getPlayerAccountNum() {
        return playerAccountNum;
    }

    public void setPlayerAccountNum(String playerAccountNum) {
        this.playerAccountNum = playerAccountNum;
    }

    public String getCMSPlayerID() {
        return CMSPlayerID;
    }

    public void setCMSPlayerID(String CMSPlayerID) {
        this.CMSPlayerID = CMSPlayerID;
    }

    public Boolean getJackpotter() {
        return isJackpotter;
    }

    public void setJackpotter(Boolean jackpotter) {
        isJackpotter = jackpotter;
    }

    public Boolean getLimitJackpot() {
        return isLimitJackpot;
    }

    public void setLimitJackpot(Boolean limitJackpot) {
        isLimitJackpot = limitJackpot;
    }

    /**
     * Like every other getter, this may return null when the value was never received, so callers
     * must not unbox it without checking.
     */
    public Boolean getJackpotNoWinnerValidated() {
        return jackpotNoWinnerValidated;
    }

    public void setJackpotNoWinnerValidated(Boolean jackpotNoWinnerValidated) {
        this.jackpotNoWinnerValidated = jackpotNoWinnerValidated;
    }
}
