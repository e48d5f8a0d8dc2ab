/*
 * Describes the LoginLog table as a Room entity: an integer key that the database fills in when it
 * is 0, plus creation date and HTTP flag text columns stored under snake_case names.
 */
package net.quavator.quavator.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class LoginLog {
    /**
     * Stays 0 on a new object; insertion turns 0 into NULL so that the database picks the key.
     */
    @PrimaryKey(autoGenerate = true)
    public int loginlogid;

    @ColumnInfo(name = "create_date")
    public String createDate;

    @ColumnInfo(name = "http_flag")
    public String httpFlag;

    public LoginLog(String createDate, String httpFlag) {
        this.createDate = createDate;
        this.httpFlag = httpFlag;
    }

    public int getLoginlogid() {
        return loginlogid;
    }

    public void setLoginlogid(int loginlogid) {
        this.loginlogid = loginlogid;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getHttpFlag() {
        return httpFlag;
    }

    public void setHttpFlag(String httpFlag) {
        this.httpFlag = httpFlag;
    }
}
