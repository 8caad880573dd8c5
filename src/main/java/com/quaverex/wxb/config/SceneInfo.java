/*
 * Gson model for one scene point: location, address, picture and video strings, usage counts, a
 * time and the posting user's details. Most fields come from JSON keys in @SerializedName and are
 * read through getters. number and sortOrder are the only fields with setters, so code that lists
 * scenes can assign them after parsing.
 */
package com.quaverex.wxb.config;

import com.google.gson.annotations.SerializedName;

public class SceneInfo {

    @SerializedName("id")
    private String id;
    @SerializedName("poi")
    private String poi;
    @SerializedName("addr")
    private String addr;
    /**
     * Coordinates are doubles taken straight from the JSON, with no range checks.
     */
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("city")
    private String city;
    @SerializedName("city_id")
    private String city_id;
    @SerializedName("scene_pic")
    private String scene_pic;
    private long number;
    @SerializedName("type")
    private int type;
    @SerializedName("which")
    private int which;
    @SerializedName("opacity")
    private float opacity;
    @SerializedName("video")
    private String video;
    @SerializedName("use_count")
    private int use_count;
    @SerializedName("unuse_count")
    private int unuse_count;
    @SerializedName("time")
    private long time;
    private int sortOrder;
    @SerializedName("portrait_URL")
    private String portrait_URL;
    @SerializedName("uid")
    private String uid;
    @SerializedName("username")
    private String username;
    /**
     * Nested user object. uid, username and portrait_URL are also kept as flat fields beside it,
     * and among these only username and user have getters.
     */
    @SerializedName("user")
    private UserBrief user;
    
    @SerializedName("status")
    private String status;
    
    public int getType() {
		return type;
	}

	public long getNumber() {
		return number;
	}

	public void setNumber(long number) {
		this.number = number;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

    public float getOpacity() {
        return opacity;
    }

    /**
     * Returns the int field widened to float, so a JSON value of 2 comes back as 2.0f.
     */
    public float getWhich() {
        return which;
    }

    public String getVideo() {
        return video;
    }



    public int getUseCount() {
        return use_count;
    }

    public int getUnuseCount() {
        return unuse_count;
    }


    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAddr() {
        return addr;
    }

    public String getScenePic() {
        return scene_pic;
    }

    public String getCity() {
        return city;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public long getTime() {
        return time;
    }
    
    public UserBrief getUser() {
    	return user;
    }
}
