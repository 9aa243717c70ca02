/*
 * Holds message counters mapped by Gson: overall totals of messages and replies, the same totals
 * split into individual and group chats, and two untyped lists of individual and group messages.
 * Counters start at zero and lists start empty. Each counter has a getter and a setter. The lists
 * have getters only and are returned as the live objects.
 */
package app.autoreply.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class MessageStats {

    /**
     * All six counters are long, so counts beyond the int range still fit. Keys missing from the
     * JSON leave a counter at zero.
     */
    @SerializedName("totalMessage")
    private long totalMessage;
    @SerializedName("totalReply")
    private long totalReply;
    @SerializedName("totalIndividualMessages")
    private long totalIndividualMessages;
    @SerializedName("totalIndividualReply")
    private long totalIndividualReply;
    @SerializedName("totalGroupMessages")
    private long totalGroupMessages;
    @SerializedName("totalGroupReply")
    private long totalGroupReply;
    @SerializedName("individualMessagesList")
    private ArrayList<Object> individualMessagesList = new ArrayList();
    @SerializedName("groupMessagesList")
    private ArrayList<Object> groupMessagesList = new ArrayList<>();

    public final ArrayList getGroupMessagesList() {
        return this.groupMessagesList;
    }

    public final ArrayList getIndividualMessagesList() {
        return this.individualMessagesList;
    }

    /**
     * Getter names drop the total prefix but still read the matching total field; for example,
     * getGroupMessages returns totalGroupMessages.
     */
    public final long getGroupMessages() {
        return this.totalGroupMessages;
    }

    public final long getGroupReply() {
        return this.totalGroupReply;
    }

    public final long getIndividualMessages() {
        return this.totalIndividualMessages;
    }

    public final long getIndividualReply() {
        return this.totalIndividualReply;
    }

    public final long getTotalMessage() {
        return this.totalMessage;
    }

    public final long getTotalReply() {
        return this.totalReply;
    }

    /**
     * Setters overwrite a counter as given, with no range check, so a negative value is stored
     * unchanged.
     */
    public final void setTotalGroupMessages(long totalGroupMessages) {
        this.totalGroupMessages = totalGroupMessages;
    }

    public final void setTotalGroupReply(long totalGroupReply) {
        this.totalGroupReply = totalGroupReply;
    }

    public final void setTotalIndividualMessages(long totalIndividualMessages) {
        this.totalIndividualMessages = totalIndividualMessages;
    }

    public final void setTotalIndividualReply(long totalIndividualReply) {
        this.totalIndividualReply = totalIndividualReply;
    }

    public final void setTotalMessage(long totalMessage) {
        this.totalMessage = totalMessage;
    }

    public final void setTotalReply(long totalReply) {
        this.totalReply = totalReply;
    }
}
