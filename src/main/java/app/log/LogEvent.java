/*
 * Immutable record of one log entry. Its five fields are written and read by EventDaoImpl, and
 * Gson uses them under the keys given by @SerializedName. Equality covers all five fields.
 */
package app.log;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import com.peltavik.persistentlog.LogLevel;

public final class LogEvent {

    @SerializedName("date")
    private final Date date;

    @SerializedName("type")
    private final LogLevel type;

    @SerializedName("tag")
    private final String tag;

    @SerializedName("msg")
    private final String msg;

    @SerializedName("throwable")
    private final String throwable;

    public LogEvent(Date date, LogLevel type,
                    String tag, String msg,
                    String throwable) {

        this.date = date;
        this.type = type;
        this.tag = tag;
        this.msg = msg;
        this.throwable = throwable;
    }

    public final Date getDate() {
        return this.date;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getThrowable() {
        return this.throwable;
    }

    public final LogLevel getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LogEvent) {
                LogEvent event = (LogEvent) other;
                // type is an enum and is compared by identity; the other fields go through Intrinsics.areEqual.
                if (Intrinsics.areEqual(this.date, event.date) && this.type == event.type && Intrinsics.areEqual(this.tag, event.tag) && Intrinsics.areEqual(this.msg, event.msg) && Intrinsics.areEqual(this.throwable, event.throwable)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the fields in declaration order with multiplier 31, as in
     * ((((date*31+type)*31+tag)*31+msg)*31+throwable); a null tag or throwable adds 0.
     */
    @Override
    public int hashCode() {
        int result = (this.date.hashCode() * 31 + this.type.hashCode()) * 31;
        String tag = this.tag;
        result = (result + (tag != null ? tag.hashCode() : 0)) * 31;
        result = (result + this.msg.hashCode()) * 31;
        String throwable = this.throwable;
        int throwableHash;
        if (throwable != null) {
            throwableHash = throwable.hashCode();
        } else {
            throwableHash = 0;
        }

        return result + throwableHash;
    }

    /**
     * Prints, for example, Event(date=..., type=Info, tag=null, msg=hi, throwable=null), with null
     * fields shown as the word null.
     */
    @Override
    public String toString() {
        return new StringBuilder("Event(date=").append(this.date).append(", type=").append(this.type).append(", tag=").append((Object) this.tag)
                .append(", msg=").append(this.msg).append(", throwable=").append((Object) this.throwable).append(')').toString();
    }
}
