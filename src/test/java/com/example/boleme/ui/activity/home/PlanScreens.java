/*
 * Static helpers shared by the plan-point screen tests. They lay out a RecyclerView so a row's
 * view exists, and find and click text or NumberPicker views inside the latest dialog. They also
 * read toasts and write the map filter dictionaries into the app's ACache. A last helper reads a
 * plan's chosen points from the server's planPoints table. The dialog and toast helpers act on
 * whatever was shown last, so callers open the dialog they mean just before using them.
 */
package com.example.boleme.ui.activity.home;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.boleme.model.home.BuidingTypeModel;
import com.example.boleme.model.home.CityAreaModel;
import com.example.boleme.model.home.DistanceModel;
import com.example.boleme.model.home.MapMoreChilde;
import com.example.boleme.model.home.MapMoreModel;
import com.example.boleme.utils.ACache;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import stubserver.StubServer;

/** What the plan-point tests do on screens: rows of a list, dialog buttons, the last toast, a plan's points on the server. */
final class PlanScreens {
    private PlanScreens() {
    }

    /** The row view at position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        // A list never laid out has no view holders. Measuring it to 1080 by 4000 pixels and
        // laying it out binds the rows that fit. A position lying below 4000 pixels has no holder,
        // and this throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows a list holds (its adapter's data, without header, footer or load-more views). */
    static int count(RecyclerView list) {
        // getData is read through BaseQuickAdapter, which keeps header, footer and load-more views
        // out of the count; a list with another adapter type throws ClassCastException.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Clicks the button of the latest dialog that reads text. */
    static void clickDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing button raises an AssertionError naming the text, so the failure reads as a
        // test failure rather than a NullPointerException.
        View button = find(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            throw new AssertionError("no " + text + " in the dialog");
        }
        button.performClick();
    }

    private static View find(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so spanned text matches too;
        // the search is depth-first and returns the first match in child order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Turns the first wheel of the latest picker to index and confirms it. */
    static void pick(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the first NumberPicker in depth-first order is turned, leaving any other wheels as
        // they are; the index is used as the wheel's value, which assumes its values start at 0.
        NumberPicker wheel = first(dialog.getWindow().getDecorView());
        wheel.setValue(index);
        clickDialog("确定");
    }

    private static NumberPicker first(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = first(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The map filter dictionaries as the app caches them once fetched: the first entry of each
     * ("000") stands for any.
     */
    static void cacheDictionaries() {
        Gson gson = new Gson();
        // The same two entries are pasted into each of the six lists, and Gson builds separate
        // objects for each, so checking one list does not check another.
        String more = "{\"flag\":\"000\",\"describes\":\"不限\"},{\"flag\":\"001\",\"describes\":\"一档\"}";
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        // Each model is stored under the key the map reads, as an object of its model class rather
        // than as JSON text.
        cache.put("cachedistancedata", gson.fromJson("{\"defaultCode\":\"000\",\"values\":[{\"code\":\"000\",\"name\":\"不限\",\"checked\":true},"
                + "{\"code\":\"001\",\"name\":\"1km\"}]}", DistanceModel.class));
        cache.put("cachebuidingtypedata", gson.fromJson("{\"values\":[{\"code\":\"000\",\"describes\":\"不限\",\"checked\":true},"
                + "{\"code\":\"001\",\"describes\":\"写字楼\"},{\"code\":\"002\",\"describes\":\"住宅\"}]}", BuidingTypeModel.class));
        CityAreaModel areas = gson.fromJson("{\"value\":[{\"ID\":\"000\",\"Name\":\"全部\",\"checked\":true},"
                + "{\"ID\":\"110105\",\"Name\":\"朝阳区\"},{\"ID\":\"110108\",\"Name\":\"海淀区\"}]}", CityAreaModel.class);
        MapMoreModel moreModel = gson.fromJson("{\"BuildingType\":[" + more + "],\"PremiseAvgFee\":[" + more + "],\"OccupancyRate\":["
                + more + "],\"BuildingAge\":[" + more + "],\"ParkingNum\":[" + more + "],\"PropertyRent\":[" + more + "]}", MapMoreModel.class);
        // The shared entries carry no checked field, so the first entry of each of the six lists
        // is marked checked by hand.
        for (List<MapMoreChilde> list : Arrays.asList(moreModel.getBuildingType(), moreModel.getPremiseAvgFee(),
                moreModel.getOccupancyRate(), moreModel.getBuildingAge(), moreModel.getParkingNum(), moreModel.getPropertyRent())) {
            list.get(0).setChecked(true);
        }
        // The same area and 更多 objects go under both the scheme and akey keys, so both caches hold
        // the same filters.
        cache.put("schemecachecityareadata", areas);
        cache.put("akeycachecityareadata", areas);
        cache.put("schemecachecitymoredata", moreModel);
        cache.put("akeycachecitymoredata", moreModel);
    }

    /** Whether a toast with the text was shown (later toasts, e.g. from screens of earlier tests, may follow it). */
    static boolean shown(String text) {
        return ShadowToast.showedToast(text);
    }

    static String toast() {
        // Unlike shown, this is only the latest toast, so an earlier toast is missed once another
        // follows.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The points the plan holds in the premise on the server, or -1 when the premise is not in the plan. */
    static int chosen(StubServer server, String planId, String pid) {
        // Returns the count of the first row whose plan and premise ids both match; e.g. a row
        // with choosePointNum 3 gives 3, and -1 tells a premise absent from the plan from one
        // holding 0 points.
        for (JsonObject p : server.db.table("planPoints")) {
            if (planId.equals(Db.str(p, "planId")) && pid.equals(Db.str(p, "pid"))) {
                return p.get("choosePointNum").getAsInt();
            }
        }
        return -1;
    }
}
