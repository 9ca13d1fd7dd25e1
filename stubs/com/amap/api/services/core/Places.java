// Part of the stand-in for Amap's search server (not an Amap class): the places that geocoding,
// reverse geocoding, POI search and the location stand-in answer from. They are read once from
// places.json on the class path (stubs/data), a JSON array of objects with the keys name, address,
// province, city, district, lat, lng and, where known, citycode, township, neighborhood, tel, type.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Places {
    /** The street is the address up to its first 路, 街, 道 or 巷; the number follows it. */
    private static final Pattern STREET = Pattern.compile("^(.*?[路街道巷])(\\d+号)?");
    private static List<Place> places;

    private Places() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            InputStream in = Places.class.getResourceAsStream("/places.json");
            if (in == null) {
                throw new IllegalStateException("places.json (stubs/data) is not on the class path");
            }
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
                JSONArray array = new JSONArray(bytes.toString("UTF-8"));
                List<Place> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(new Place(array.getJSONObject(i)));
                }
                places = Collections.unmodifiableList(list);
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("places.json cannot be read", e);
            }
        }
        return places;
    }

    /**
     * The place closest to the point, or null when there are none.
     */
    public static Place nearest(double latitude, double longitude) {
        Place nearest = null;
        for (Place place : all()) {
            if (nearest == null || place.distanceTo(latitude, longitude) < nearest.distanceTo(latitude, longitude)) {
                nearest = place;
            }
        }
        return nearest;
    }

    public static final class Place {
        public final double latitude;
        public final double longitude;
        private final JSONObject fields;

        Place(JSONObject fields) throws JSONException {
            this.fields = fields;
            latitude = fields.getDouble("lat");
            longitude = fields.getDouble("lng");
        }

        /** The named field, or "" when the place has none. */
        public String get(String key) {
            return fields.optString(key, "");
        }

        public String street() {
            Matcher m = STREET.matcher(get("address"));
            return m.find() ? m.group(1) : "";
        }

        public String number() {
            Matcher m = STREET.matcher(get("address"));
            return m.find() && m.group(2) != null ? m.group(2) : "";
        }

        /** Province, city, district, township and street address in one line. */
        public String fullAddress() {
            return get("province") + get("city") + get("district") + get("township") + get("address");
        }

        /** Great-circle distance in metres. */
        public double distanceTo(double lat, double lng) {
            double dLat = Math.toRadians(lat - latitude), dLng = Math.toRadians(lng - longitude);
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude))
                    * Math.cos(Math.toRadians(lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(h));
        }
    }
}
