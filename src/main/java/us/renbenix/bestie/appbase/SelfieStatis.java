/*
 * Forwards analytics calls to the UmengStatistics and BDStatistics backends. Every event method
 * logs and returns when the context is null, and otherwise passes the application context on.
 * StatisticsEvent decides per event id which backends receive it, so one id may reach both, one or
 * neither. The Object overload of event routes its argument by runtime type to the typed
 * overloads. init only sets up BDStatistics, while resume and pause start and stop both backends.
 */
package us.renbenix.bestie.appbase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import us.renbenix.common.log.AppLog;
import us.renbenix.statistics.BDStatistics;
import us.renbenix.statistics.UmengStatistics;

/**
 * dispatches statistics to the Umeng and Baidu vendors
 */

public class SelfieStatis {

    /**
     * msg statistics open status,release alway open
     */
    public static final boolean STATIS_STATUS = true;

    /**
     * init all statis
     * @param aContext context
     * @param aBaiduAppKey
     */
    public static void init(Context aContext, String aBaiduAppKey) {
        BDStatistics.init(aContext, aBaiduAppKey);
    }

    public static void pageStart(String pageName) {
        UmengStatistics.onPageStart(pageName);
    }

    public static void pageEnd(String pageName) {
        UmengStatistics.onPageEnd(pageName);
    }

    public static void resume(Context aContext) {
        if (aContext == null) {
            AppLog.e(" statis resume context is null ");
            return;
        }
        //aContext need application context
        UmengStatistics.onResume(aContext.getApplicationContext());
        BDStatistics.start(aContext.getApplicationContext());
    }

    public static void pause(Context aContext) {
        if (aContext == null) {
            AppLog.e(" statis pause context is null ");
            return;
        }
        //aContext need application context
        UmengStatistics.onPause(aContext.getApplicationContext());
        BDStatistics.stop(aContext.getApplicationContext());
    }

    public static void event(Context aContext, String pEventId) {
        if (aContext == null) {
            AppLog.e(" statis event context is null ");
            return;
        }
        //put the event to stastistics
        if (StatisticsEvent.isUMEvent(pEventId)) {
            UmengStatistics.onEvent(aContext.getApplicationContext(), pEventId);
        }

        if (StatisticsEvent.isBDEvent(pEventId)) {
            BDStatistics.onEvent(aContext.getApplicationContext(), pEventId);
        }


    }

    /**
     * set event with <k,v> pair for one event id , so call this method multi-times
     * @param aContext      context
     * @param pEventId      event id
     * @param pKVMap        <k,v> v map
     * @param pEventValue   extra integer value
     */
    public static void event(Context aContext, String pEventId, Map pKVMap, int pEventValue) {
        if (aContext == null) {
            AppLog.e(" statis event context is null ");
            return;
        }
        //put the event to stastistics

        //umeng statis
        if (pKVMap instanceof HashMap) {
            // Only UmengStatistics receives this value-carrying event. A Map that is not a
            // HashMap, such as a TreeMap, is dropped silently.
            if (StatisticsEvent.isUMEvent(pEventId)){
                UmengStatistics.onEventValue(aContext.getApplicationContext(), pEventId, pKVMap, pEventValue);
            }

        }

    }

    public static void eventCustomSecond(Context aContext, String pEventId, String pCustomSecondValue) {
        if (aContext == null) {
            AppLog.e(" statis event context is null ");
            return;
        }
        //put the event to stastistics

        if (StatisticsEvent.isUMEvent(pEventId)) {
            // UmengStatistics gets the bare event without the second value, while BDStatistics
            // receives that value as a label.
            UmengStatistics.onEvent(aContext.getApplicationContext(), pEventId);
        }

        if (StatisticsEvent.isBDEvent(pEventId)) {
            BDStatistics.onEventLabel(aContext.getApplicationContext(), pEventId, pCustomSecondValue);
        }
    }

    public static void event(Context aContext, String pEventId, String pLable) {
        if (aContext == null) {
            AppLog.e(" statis event context is null ");
            return;
        }
        //put the event to stastistics    

        //umeng statis
        if (StatisticsEvent.isUMEvent(pEventId)) {
            UmengStatistics.onEventLabel(aContext.getApplicationContext(), pEventId, pLable);
        }

        // The BDStatistics check also takes the label, so one id may be sent to BDStatistics for
        // some labels and not others, while UmengStatistics filters on the id alone.
        if (StatisticsEvent.isBDEvent(pEventId, pLable)) {
            //baidu statics
            BDStatistics.onEventLabel(aContext.getApplicationContext(), pEventId, pLable);
        }

    }

    public static void event(Context aContext, String pEventId, Map pEventMapKV) {
        if (aContext == null) {
            AppLog.e(" statis event context is null ");
            return;
        }
        //put the event to stastistics

        if (pEventMapKV instanceof HashMap) {
            if (StatisticsEvent.isUMEvent(pEventId)){
                UmengStatistics.onEventMap(aContext.getApplicationContext(), pEventId, pEventMapKV);
            }

        }
        //baidu support map
        if (pEventMapKV instanceof HashMap) {
            if (StatisticsEvent.isBDEvent(pEventId)){
                BDStatistics.onEventMap(aContext.getApplicationContext(), pEventId, (HashMap) pEventMapKV);
            }

        }

    }

    /**
     * all of statistics 's event , call this method to put
     * @param aContext      context
     * @param pEventId      event id
     * @param pEventMapKV   null, String, Integer or Map
     */
    public static void event(Context aContext, String pEventId, Object pEventMapKV) {
        if (aContext == null) {
            AppLog.e(" statis event[1] context is null ");
            return;
        }
        aContext = aContext.getApplicationContext();
        //distribute according to type
        if (pEventMapKV == null) {
            event(aContext, pEventId);
        }else if (pEventMapKV instanceof String || pEventMapKV instanceof Integer){
            event(aContext, pEventId, String.valueOf(pEventMapKV));
        } else if (pEventMapKV instanceof Map){
            event(aContext, pEventId, (Map) pEventMapKV);
        }
    }

    /**
     * Labels use the same indices as MultiGridType.convert: 0–6 are the 4:3 layouts and 7–13 the
     * 1:1 layouts, in declaration order. Any other value gives "UNKNOWN".
     */
    public static String getMultiGridSubEventId(int gridType) {
        String subEventId = "UNKNOWN";
        switch (gridType) {
            case 0:
                subEventId = "4:3单格";
                break;
            case 1:
                subEventId = "4:3两格横排";
                break;
            case 2:
                subEventId = "4:3两格竖排";
                break;
            case 3:
                subEventId = "4:3四格";
                break;
            case 4:
                subEventId = "4:3九格";
                break;
            case 5:
                subEventId = "4:3两格拆分";
                break;
            case 6:
                subEventId = "4:3三格拆分";
                break;
            case 7:
                subEventId = "1:1单格";
                break;
            case 8:
                subEventId = "1:1两格横排";
                break;
            case 9:
                subEventId = "1:1两格竖排";
                break;
            case 10:
                subEventId = "1:1四格";
                break;
            case 11:
                subEventId = "1:1九格";
                break;
            case 12:
                subEventId = "1:1两格拆分";
                break;
            case 13:
                subEventId = "1:1三格拆分";
                break;
            default:
                break;
        }
        return subEventId;
    }

}
