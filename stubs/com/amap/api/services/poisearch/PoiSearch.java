// Stand-in for Amap's search SDK (com.amap.api.services.poisearch.PoiSearch), whose server is out
// of reach: it searches the places in places.json (stubs/data) and answers later, on the main
// thread, with the success code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private static final int SUCCESS = 1000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /**
     * keyword and type may list several words split by "|"; a place matches one of the keywords in
     * its name, address or type, and, when it has a type, one of the types. city "" means any city.
     * Pages count from 0.
     */
    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /**
     * A circle around center, radius in metres; results come nearest first.
     */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        List<PoiItem> found = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            int distance = bound == null ? -1
                    : (int) Math.round(place.distanceTo(bound.center.getLatitude(), bound.center.getLongitude()));
            if ((bound == null || distance <= bound.radius) && inCity(place)
                    && matches(query.keyword, place.get("name"), place.get("address"), place.get("type"))
                    && (place.get("type").isEmpty() || matches(query.type, place.get("type")))) {
                found.add(new PoiItem(place, distance));
            }
        }
        Collections.sort(found, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return a.getDistance() - b.getDistance();
            }
        });
        int from = Math.min(found.size(), query.pageNum * query.pageSize);
        final PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize))));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, SUCCESS);
                }
            }
        });
    }

    private boolean inCity(Places.Place place) {
        return query.city == null || query.city.isEmpty() || place.get("city").contains(query.city)
                || query.city.equals(place.get("citycode"));
    }

    /** Whether any of the "|"-separated words is in one of the texts; no words matches all. */
    private static boolean matches(String words, String... texts) {
        if (words == null || words.trim().isEmpty()) {
            return true;
        }
        for (String word : words.split("\\|")) {
            for (String text : texts) {
                if (!word.isEmpty() && text.contains(word)) {
                    return true;
                }
            }
        }
        return false;
    }
}
