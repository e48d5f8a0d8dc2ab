/*
 * Stores one login record as a create_date string and an http_flag string, keyed by an
 * auto-assigned loginid.
 */
package net.quavator.quavator.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Login {
    /**
     * Left at 0 until inserted; delete and update in LoginDao match rows by this key.
     */
    @PrimaryKey(autoGenerate = true)
    public int loginid;
    @ColumnInfo(name = "create_date")
    public String createDate;
    @ColumnInfo(name = "http_flag")
    public String httpFlag;

    public Login(String createDate ,String httpFlag){
        this.createDate = createDate;
        this.httpFlag = httpFlag;
    }

    public int getLoginid() {
        return loginid;
    }

    public void setLoginid(int loginid) {
        this.loginid = loginid;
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
