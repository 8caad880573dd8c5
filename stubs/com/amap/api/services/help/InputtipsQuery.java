// Stand-in for the AMap search SDK's InputtipsQuery (search server, which can't be had here).
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;

    public InputtipsQuery(String keyword, String city) {
        // city is dropped here; the AMap SDK uses it.
        this.keyword = keyword;
    }
}
