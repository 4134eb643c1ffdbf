package com.nortarel.greetingsjvblibrary.Helper;

public class FlickrManager {
    public static String FLICKR_BASE_URL = "https://api.flickr.com/services/rest/";
    public static String FLICKR_API_KEY = "YOUR_FLICKR_API_KEY";

    /**
     * The REST call that lists a group's photo pool as JSON, each photo with url_n and url_l.
     */
    public static String getPhotoUrl(String groupId) {
        return FLICKR_BASE_URL + "?method=flickr.groups.pools.getPhotos&api_key=" + FLICKR_API_KEY
                + "&group_id=" + groupId + "&extras=url_n,url_l&format=json&nojsoncallback=1";
    }
}
