// Stand-in for Amap's search SDK (com.amap.api.services.help.Inputtips): the app only implements
// its listener for input tips, so that is all the stand-in holds.
package com.amap.api.services.help;

import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
