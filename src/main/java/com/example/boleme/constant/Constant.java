/*
 * Holds app-wide static values. The session token and ding id are mutable strings shared by the
 * whole process, as are the report page addresses filled in at run time. The OSS settings and
 * share text are final. The scheme screens' option lists come as pairs of id and name arrays, in
 * which the same index is the same option, plus enums naming which list or action a result belongs
 * to.
 */
package com.example.boleme.constant;

/**
 * App-wide values: the signed-in session, the report page addresses, OSS settings and the fixed
 * option lists of the scheme screens (each name array is index-aligned with its id array).
 */
public class Constant {

    // 登录会话
    public static String token = "";
    /**
     * Both session values start empty and are shared by every screen of the process.
     */
    public static String dingId = "";

    /**
     * Version check runs once per process; set back to true to check again.
     */
    public static boolean mIsNeedCheckVersion = true;

    // 工作报告页面: host from getReportUrl + these paths
    public static final String WORK_REPORT_URL = "ding.php?m=report&a=index";
    public static final String NEW_REPORT_URL = "ding.php?m=report&a=add";
    /**
     * Empty until filled at run time; a page opened before that gets an empty address.
     */
    public static String WORK_REPORT = "";
    public static String NEW_REPORT = "";

    public static final String SHARECONTENT = "伯乐么，楼宇媒体在线选点投放平台。";

    // 阿里云OSS (placeholders: no real account here; the signer needs non-empty keys)
    public static final String bucketName = "boleme";
    public static final String accessKeyId = "boleme-access-key";
    public static final String secretKeyId = "boleme-secret-key";

    // 屏幕类型
    public static final String[] screentypename = {"上屏", "下屏", "上下屏联动"};

    // 销售类型
    public static final String[] salestypeid = {"001", "002", "003"};
    /**
     * Paired by index with salestypeid: id "002" goes with the name at index 1.
     */
    public static final String[] salestypename = {"正常销售", "赠送", "置换"};

    // 投放方式
    public static final String[] deliverymodeid = {"001", "002"};
    /**
     * deliverymodeid "001" is index 0 here, "002" index 1.
     */
    public static final String[] deliverymodename = {"轮播", "独播"};

    // 拍照要求: 0 none, 1 上刊, 2 下刊, 3 上下刊
    public static final String[] photographingid = {"001", "002", "003", "004"};
    /**
     * Four entries match the four ids, so index i always maps to id "00" + (i + 1).
     */
    public static final String[] photographingname = {"否", "上刊拍照", "下刊拍照", "上下刊拍照"};

    // 拍照打包
    public static final String[] photopackageid = {"001", "002"};
    public static final String[] photopackagename = {"否", "是"};

    // 拍照方式: 0 is "no photo"
    public static final String[] capturemodeid = {"001", "002", "003"};
    /**
     * Index 0 is the "no photo" choice, with id "001".
     */
    public static final String[] capturemodename = {"否", "普通拍照", "带报拍照"};

    // 上刊带报
    public static final String[] newspaperid = {"001", "002"};
    public static final String[] newspapername = {"否", "是"};

    // 下刊带报
    public static final String[] nextpubliid = {"001", "002"};
    /**
     * Both newspaper pairs have two entries; index 0 is "no".
     */
    public static final String[] nextpubliname = {"否", "是"};

    /**
     * Which option list a picker shows / answered.
     */
    public enum TYPE {
        /**
         * Names of the picker lists; compare by constant, since the order here does not follow the
         * arrays above.
         */
        TIMELONG, DELIVERFRE, SALESTYPE, NEXTPUBLI, NEWSPAPER, CAPTUREMODE, PHOTOPACKAGE, SCREENTYPE, DELIVERMODE, PHOTOGRAPHING
    }

    /**
     * Which file export a result belongs to.
     */
    public enum POSTFILE {
        EXPORTSALE, EXPORTSELECT, POSTFILE
    }

    /**
     * Which screen asked for the map conditions.
     */
    public enum CONDITION {
        MAP, AKEYPOINT, SCHEMEMAP
    }
}
