package net.quavator.quavator.db;

import android.util.Log;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.json.JSONException;
import org.json.JSONObject;

@Entity
public class Package {
    @PrimaryKey(autoGenerate = true)
    public int packageid;

    public String productId;

    public String name;

    public String attendStartDate;

    public String attendEndDate;

    // 생성자
    public Package(String productId, String name, String attendStartDate, String attendEndDate) {
        this.productId = productId;
        this.name = name;
        this.attendStartDate = attendStartDate;
        this.attendEndDate = attendEndDate;
    }

    // 생성자
    public Package(JSONObject jObject) {
        // Fields are assigned in order. If a key is missing, getString throws, and the fields
        // already read keep their values while the later ones stay null. For example, without
        // attend_start_date, productId and name are filled and both dates stay null.
        try {
            this.productId = jObject.getString("product_id");
            this.name = jObject.getString("name");
            this.attendStartDate = jObject.getString("attend_start_date");
            this.attendEndDate = jObject.getString("attend_end_date");

        } catch (JSONException e) {
            // The exception is logged and swallowed, so the caller gets an object rather than an
            // exception and must check the fields for null.
            Log.e("m-Log", "Package Exception : " + e.getMessage());
            e.printStackTrace();
        }
    }

    public int getPackageid() {
        return packageid;
    }

    public void setPackageid(int packageid) {
        this.packageid = packageid;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttendStartDate() {
        return attendStartDate;
    }

    public void setAttendStartDate(String attendStartDate) {
        this.attendStartDate = attendStartDate;
    }

    public String getAttendEndDate() {
        return attendEndDate;
    }

    public void setAttendEndDate(String attendEndDate) {
        this.attendEndDate = attendEndDate;
    }
}
