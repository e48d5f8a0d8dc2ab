/*
 * Room entity for the LearningTime table, holding one date string and one time string per row
 * under an auto-assigned int key, with getters and setters.
 */
package net.quavator.quavator.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "LearningTime")
public class LearningTime {

    /**
     * Stays 0 on new objects; the insert adapter sends 0 as NULL, so the database assigns the key.
     */
    @PrimaryKey(autoGenerate = true)
    public int learningtimeid;

    @ColumnInfo(name = "learning_date")
    public String learningDate;

    @ColumnInfo(name = "learning_time")
    public String learningTime;

    public LearningTime(String learningDate, String learningTime) {
        this.learningDate = learningDate;
        this.learningTime = learningTime;
    }
    public int getLearningtimeid() {
        return learningtimeid;
    }

    public void setLearningtimeid(int learningtimeid) {
        this.learningtimeid = learningtimeid;
    }


    public String getLearningDate() {
        return learningDate;
    }

    public void setLearningDate(String learningDate) {
        this.learningDate = learningDate;
    }


    public String getLearningTime() {
        return learningTime;
    }

    public void setLearningTime(String learningTime) {
        this.learningTime = learningTime;
    }
}
