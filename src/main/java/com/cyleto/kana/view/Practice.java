/*
 * A Parcelable value object for one practice result: a date, a practice type, a kana section and
 * counts of correct and total answers. Android rebuilds instances through CREATOR, and
 * TableFragment reads a list of them from its arguments to draw history rows. The Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.cyleto.kana.view;

import android.os.Parcel;
import android.os.Parcelable;

public class Practice implements Parcelable {


    /**
     * Android finds this public static field by name when unparceling; createFromParcel hands the
     * parcel to the Parcel constructor, and newArray gives the typed array that list and array
     * unparceling need.
     */
    public static final Parcelable.Creator<Practice> CREATOR = new Parcelable.Creator<Practice>() {
        public Practice[] newArray(int size) {
            return new Practice[size];
        }

        public Practice createFromParcel(Parcel source) {
            return new Practice(source);
        }
    };
    private String _practiceDate;
    private String _practiceType;
    private String _kanaSection;
    /**
     * Correct answers; TableFragment divides this by _allAnswers to show a percentage.
     */
    private int _correctAnswers;
    /**
     * Total answers; when zero, TableFragment shows 0% instead of dividing.
     */
    private int _allAnswers;

    public String getPracticeDate() {
        return this._practiceDate;
    }

    public void setPracticeDate(String _practiceDate) {
        this._practiceDate = _practiceDate;
    }

    public int getCorrectAnswers() {
        return this._correctAnswers;
    }

    public void setCorrectAnswers(int _correctAnswers) {
        this._correctAnswers = _correctAnswers;
    }

    public int getAllAnswers() {
        return this._allAnswers;
    }

    public void setAllAnswers(int _allAnswers) {
        this._allAnswers = _allAnswers;
    }

    public String getPracticeType() {
        return this._practiceType;
    }

    public void setPracticeType(String _practiceType) {
        this._practiceType = _practiceType;
    }

    public String getKanaSection() {
        return this._kanaSection;
    }

    public void setKanaSection(String _kanaSection) {
        this._kanaSection = _kanaSection;
    }

    /**
     * Leaves the three strings null and both counts at zero until the setters run.
     */
    public Practice() {

    }

    public Practice(String practiceDate
            , int correctAnswers
            , int allAnswers
            , String practiceType
            , String kanaSection) {

        this._practiceDate = practiceDate;
        this._correctAnswers = correctAnswers;
        this._allAnswers = allAnswers;
        this._practiceType = practiceType;
        this._kanaSection = kanaSection;
    }

    /**
     * Reads three strings, then two ints, in exactly the order writeToParcel writes them; a change
     * in either method alone would put values into the wrong fields.
     */
    public Practice(final Parcel in) {
        this._practiceDate = in.readString();
        this._practiceType = in.readString();
        this._kanaSection = in.readString();
        this._correctAnswers = in.readInt();
        this._allAnswers = in.readInt();
    }
    @Override
    public int describeContents() {
        // Zero declares no special contents such as file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Write order is date, type, section, correct, all, matching the Parcel constructor.
        dest.writeString(this._practiceDate);
        dest.writeString(this._practiceType);
        dest.writeString(this._kanaSection);
        dest.writeInt(this._correctAnswers);
        dest.writeInt(this._allAnswers);
    }
}
