/*
 * Builds Baidu map markers from MapMarkerModel points, with one shared inflated layout rendered
 * into each icon. The setters store a model and an optional screen Region and then call addToMap
 * from OverlayManager. getOverlayOptions turns every point, or only the points whose projected
 * screen position lies inside the region, into MarkerOptions. Icons are cached in an LruCache by
 * pid, name and sale counts. Options are cached per pid in a WeakHashMap, and cached options are
 * reused while their icon is still the cached one for the current key. Detail points skip the
 * region and are added to the map directly.
 */
package com.example.boleme.map;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Region;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.example.boleme.R;
import com.example.boleme.base.BoLeMeApp;
import com.example.boleme.model.home.MapMarkerModel;
import com.example.boleme.model.home.SchemePointInfoModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 内容描述：自定义标注物
 */
public class MarkerOverlay extends OverlayManager {

    //内存
    int MAXMEMONRY = (int) (Runtime.getRuntime().maxMemory() / 1024);
    //显示自定义控件
    private View view = LayoutInflater.from(BoLeMeApp.AppContext).inflate(R.layout.map_popu_compen, null);
    /**
     * Found lazily in the shared view and kept, so later markers only set its text and visibility.
     */
    private TextView textView;
    /**
     * Keyed by pid string. Because the map is a WeakHashMap, an entry can disappear once no other
     * strong reference to that key remains, which forces the options to be rebuilt.
     */
    private WeakHashMap<String, MarkerOptions> hashMapcache = new WeakHashMap<>();

    /**
     * Points that matched the region during the last getOverlayOptions. It stays empty when no
     * region is set.
     */
    private ArrayList<MapMarkerModel.ValuesBean> arryList = new ArrayList<>();

    public MarkerOverlay(BaiduMap baiduMap, BaiduMap.OnMarkerClickListener onMarkerClickListener) {
        super(baiduMap);
        this.onMarkerClickListener = onMarkerClickListener;
    }

    /**
     * Sized as an eighth of max heap in KB; sizeOf counts each icon by its bitmap size in KB.
     */
    private LruCache<String, BitmapDescriptor> imageCache = new LruCache<String, BitmapDescriptor>(MAXMEMONRY / 8) {
        @Override
        protected int sizeOf(String key, BitmapDescriptor value) {
            Bitmap bitmap = value.getBitmap();
            return bitmap == null ? 0 : bitmap.getByteCount() / 1024;
        }
    };
    private MapMarkerModel mapMarkerModel = null;
    private BaiduMap.OnMarkerClickListener onMarkerClickListener = null;
    private Region region = null;

    /**
     * 设置自定义标注物拥挤区域
     *
     * @param mapMarkerModel
     */
    public void setMapMarkerModel(MapMarkerModel mapMarkerModel) {
        // Clearing the region makes the next addToMap include every point of the model.
        this.mapMarkerModel = mapMarkerModel;
        this.region = null;
        addToMap();
    }

    /**
     * 设置后台传过来的地址到Map标注当中
     */
    public void setMapSelectPoint(List<SchemePointInfoModel.PremisesBean> premisesBean) {
        // Converts each premises entry into a ValuesBean that has only name, coordinates and pid.
        // It then shows all of these points without a region, replacing the current model.
        MapMarkerModel mapMarkerModel = new MapMarkerModel();
        MapMarkerModel.ValuesBean valuesBean = null;
        List<MapMarkerModel.ValuesBean> valuesBeen = new ArrayList<>();
        for (SchemePointInfoModel.PremisesBean bean : premisesBean) {
            valuesBean = new MapMarkerModel.ValuesBean();
            valuesBean.setPname(bean.getPname());
            valuesBean.setLatitude(bean.getLat());
            valuesBean.setLongitude(bean.getLng());
            valuesBean.setPid(bean.getPid());
            valuesBeen.add(valuesBean);
        }
        mapMarkerModel.setValues(valuesBeen);
        this.mapMarkerModel = mapMarkerModel;
        this.region = null;
        addToMap();
    }

    /**
     * 设置详情的点到Map标注当中
     */
    public void setMapDetialpoints(List<SchemePointInfoModel.PremisesBean> premisesBean) {
        // Adds each point straight to the map, one by one. The stored model and region stay
        // unchanged, so these markers are not part of getOverlayOptions.
        MapMarkerModel.ValuesBean valuesBean = null;
        for (SchemePointInfoModel.PremisesBean bean : premisesBean) {
            valuesBean = new MapMarkerModel.ValuesBean();
            valuesBean.setPname(bean.getPname());
            valuesBean.setLatitude(bean.getLat());
            valuesBean.setLongitude(bean.getLng());
            valuesBean.setPid(bean.getPid());
            addAllMarkerIgnoreScreenToMap(valuesBean);
        }
    }


    /**
     * 添加范围内的标注物
     *
     * @param mapMarkerModel
     */
    public void addMardkCircleToOerlay(MapMarkerModel mapMarkerModel, Region region) {
        // Replaces the model and sets the region that limits which points getOverlayOptions keeps,
        // then redraws.
        this.mapMarkerModel = mapMarkerModel;
        this.region = region;
        addToMap();
    }

    @Override
    public List<WeakReference<MarkerOptions>> getOverlayOptions() {
        // Cleared on every call, so getMapCircleList reflects only the most recent pass.
        arryList.clear();
        List<WeakReference<MarkerOptions>> markerOptionsList = new ArrayList<>();
        // One bad coordinate string makes parseDouble throw. That ends the loop, and the list
        // built so far is returned.
        try {
            if (mapMarkerModel != null && mapMarkerModel.getValues() != null) {
                for (MapMarkerModel.ValuesBean valuesBean : mapMarkerModel.getValues()) {
                    //点与Region 之间进行判断是否在里面
                    if (region != null) {
                        LatLng ll = new LatLng(Double.parseDouble(valuesBean.getLatitude()), Double.parseDouble(valuesBean.getLongitude()));
                        // Projects the point with the map's current projection, so the result
                        // depends on the camera position when this runs. Region.contains takes the
                        // integer pixel position.
                        Point p = mBaiduMap.getProjection().toScreenLocation(ll);
                        if (region.contains(p.x, p.y)) {
                            WeakReference<MarkerOptions> markerOptionsWeakReference = null;
                            // Both branches call addMarkeOther. Reuse of cached options is decided
                            // inside that method.
                            if (hashMapcache.containsKey(valuesBean.getPid())) {
                                markerOptionsWeakReference = new WeakReference<>(addMarkeOther(valuesBean));
                            } else {
                                markerOptionsWeakReference = new WeakReference<>(addMarkeOther(valuesBean));
                            }
                            arryList.add(valuesBean);
                            // If addMarkeOther failed, the list receives a reference that holds
                            // null.
                            markerOptionsList.add(new WeakReference<>(markerOptionsWeakReference.get()));
                        }
                    } else {
                        WeakReference<MarkerOptions> markerOptionsWeakReference = null;
                        if (hashMapcache.containsKey(valuesBean.getPid())) {
                            markerOptionsWeakReference = new WeakReference<>(addMarkeOther(valuesBean));
                        } else {
                            markerOptionsWeakReference = new WeakReference<>(addMarkeOther(valuesBean));
                        }
                        markerOptionsList.add(new WeakReference<>(markerOptionsWeakReference.get()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return markerOptionsList;
    }

    /**
     * 获取方便于地图显示List
     *
     * @return
     */
    public ArrayList<MapMarkerModel.ValuesBean> getMapCircleList() {
        return arryList;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (onMarkerClickListener != null) {
            onMarkerClickListener.onMarkerClick(marker);
        }
        // Forwards the click to the listener from the constructor, then returns false whether or
        // not one is set.
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

    /**
     * 使用Maker创建的点
     *
     * @param valuesBean
     */
    private MarkerOptions addMarkeOther(final MapMarkerModel.ValuesBean valuesBean) {
        // The shared view is configured first and only then snapshotted by fromView. The text,
        // visibility and image must therefore all be set before a new icon is created.
        MarkerOptions options = null;
        try {
            if (textView == null) {
                textView = ((TextView) view.findViewById(R.id.title));
            }
            if (valuesBean.getPname() != null && !valuesBean.getPname().equals("")) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(valuesBean.getPname());
            } else {
                textView.setVisibility(View.GONE);
            }

            ImageView imageView = (ImageView) view.findViewById(R.id.markimg);

            // Both counts above zero select the combined icon. Inside only selects the inner icon.
            // Any other case, including both counts at zero, selects the outer icon.
            if (valuesBean.getSaleInsideNum() > 0 && valuesBean.getSaleOutsideNum() > 0) {
                imageView.setImageResource(R.mipmap.ic_map_mark_all);
            } else if (valuesBean.getSaleInsideNum() > 0) {
                imageView.setImageResource(R.mipmap.ic_map_mark_inner);
            } else {
                imageView.setImageResource(R.mipmap.ic_map_mark_outer);
            }
            textView.setTextColor(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.marker_text));
            // A cached marker is reused only while its icon still matches the current name and
            // sale counts for the pid.
            String iconKey = getIconKey(valuesBean);
            // Reference comparison with the cached descriptor. If the LruCache evicted the icon,
            // or the key changed, the result is false and new options are built.
            if (hashMapcache.get(valuesBean.getPid()) != null && hashMapcache.get(valuesBean.getPid()).getIcon() == imageCache.get(iconKey)) {
                options = hashMapcache.get(valuesBean.getPid());
            } else {
                // Icons are cached by pid, name and sale counts, so a changed state is rendered anew.
                if (imageCache.get(iconKey) == null) {
                    // The snapshot is taken only on a cache miss, so each key renders once for as
                    // long as it stays cached.
                    imageCache.put(iconKey, BitmapDescriptorFactory.fromView(view));
                }

                if ("10".equals(valuesBean.getFlag())) {

                }

                //extraInfo携带数据来源
                Bundle bundle = new Bundle();
                // The data source travels in the marker's extraInfo, so click handlers can read it
                // from the Marker.
                bundle.putString("dataSource", valuesBean.getDataSource());
                options = new MarkerOptions()
                        .position(new LatLng(Double.parseDouble(valuesBean.getLatitude()), Double.parseDouble(valuesBean.getLongitude())))
                        .title(valuesBean.getPid())
                        .extraInfo(bundle)
                        .icon(imageCache.get(iconKey));
                hashMapcache.put(valuesBean.getPid(), options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return options;
    }

    /**
     * 添加点到地图当中
     *
     * @param valuesBean
     */
    public void addAllMarkerIgnoreScreenToMap(MapMarkerModel.ValuesBean valuesBean) {
        // Unlike addMarkeOther, the options built here carry no extraInfo bundle and are passed to
        // addOverlay every time, whatever the region or cache state.
        MarkerOptions markerOptions = null;
        try {
            if (textView == null) {
                textView = ((TextView) view.findViewById(R.id.title));
            }
            if (valuesBean.getPname() != null && !valuesBean.getPname().equals("")) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(valuesBean.getPname());
            } else {
                textView.setVisibility(View.GONE);
            }

            ImageView imageView = (ImageView) view.findViewById(R.id.markimg);
            // The same choice as addMarkeOther, so the icon matches its key.
            if (valuesBean.getSaleInsideNum() > 0 && valuesBean.getSaleOutsideNum() > 0) {
                imageView.setImageResource(R.mipmap.ic_map_mark_all);
            } else if (valuesBean.getSaleInsideNum() > 0) {
                imageView.setImageResource(R.mipmap.ic_map_mark_inner);
            } else {
                imageView.setImageResource(R.mipmap.ic_map_mark_outer);
            }
            textView.setTextColor(ContextCompat.getColor(BoLeMeApp.AppContext, R.color.marker_text));

            // Icons are cached by pid, name and sale counts, so a changed name is rendered anew.
            String iconKey = getIconKey(valuesBean);
            if (imageCache.get(iconKey) == null) {
                imageCache.put(iconKey, BitmapDescriptorFactory.fromView(view));
            }
            markerOptions = new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(valuesBean.getLatitude()), Double.parseDouble(valuesBean.getLongitude())))
                    .title(valuesBean.getPid())
                    .icon(imageCache.get(iconKey));
            // An existing cached entry for the pid is kept. The newly built options are stored
            // only when no entry exists.
            if (hashMapcache.containsKey(valuesBean.getPid())) {

            } else {
                hashMapcache.put(valuesBean.getPid(), markerOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing is added when building failed, for example on unparsable coordinates.
        if (mBaiduMap != null && markerOptions != null) {
            mBaiduMap.addOverlay(markerOptions);
        }
    }

    /**
     * Only stores the region. Nothing is redrawn until addToMap runs again.
     */
    public void setRegion(Region region) {
        this.region = region;
    }

    /**
     * For example, pid "7", name "A", inside 2 and outside 0 give "7|A|2|0". A change in name or
     * counts therefore selects a new icon entry.
     */
    private String getIconKey(MapMarkerModel.ValuesBean valuesBean) {
        return valuesBean.getPid() + "|" + valuesBean.getPname() + "|" + valuesBean.getSaleInsideNum() + "|" + valuesBean.getSaleOutsideNum();
    }
}
