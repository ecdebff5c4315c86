/*
 * Maps integer request codes to server endpoint paths and builds a full request URL from a code.
 * The codes are static int constants, each an offset from one base value. When the class
 * initializes, a static block fills a SparseArray with code-to-path pairs. getUrlByReqCode then
 * looks up the path and puts the release or debug base URL in front of it, asking Config which one
 * on every call. Callers pass only a code, and several codes share one path, so the code rather
 * than the path identifies a request. The other string constants are standalone addresses that the
 * lookup never reads.
 */
package com.lorridor.network;

import android.util.SparseArray;

import com.lorridor.config.Config;

/**
 * Everything here is static and there is no instance state. The JVM runs the static initializer
 * before any static method of the class can run, so the lookup table is already full when
 * getUrlByReqCode is first called.
 */
public class NetworkApi {

    /**
     * Starts with a dot, so it is a host suffix rather than a host. The api, m and www hosts below
     * end with it; the debug host does not.
     */
    public static final String DOMAIN = ".shopapp.example";

    public static final String BASE_URL = "https://api.shopapp.example/api/";
    /**
     * getUrlByReqCode uses this in place of BASE_URL when Config reports debug mode. It has the
     * same "/api/" suffix, so every table path works under both prefixes unchanged.
     */
    public static final String DEBUG_BASE_URL = "https://devapi.example/api/";

    /**
     * getUrlByReqCode does not read this. It uses http, not the https of BASE_URL, and has no
     * "/api/" segment, so table paths cannot be appended to it to reach the same endpoints.
     */
    public static final String HOST = "http://api.shopapp.example";
    /**
     * A complete page address used as is; no request code maps to it and no base URL is put in
     * front of it.
     */
    public static final String MINE_QA = "http://m.shopapp.example/h5/index/qa";
    public static final String AGREEMENT_URL = "http://www.shopapp.example/h5/index/agreementSqb";

    /**
     * 0x200 is 512. Every request code is 512 plus a small positive offset, so the codes run from
     * 513 up to 708 (offset 196). The base value itself has no entry in the table.
     */
    public static final int BASE_REQ_TYPE = 0x200;
    /**
     * 512 + 1 = 513. Its table path "1/index/index" is also the path of INDEX_REQ_TYPE_SQBAO, so
     * the two codes produce the same URL while staying distinct for whatever code receives them.
     */
    public static final int INDEX_REQ_TYPE = BASE_REQ_TYPE + 1;//首页9宫格

    /**
     * Offsets 2, 3 and 4 (codes 514 to 516) map to the menu, levelone and leveltwo paths under
     * "2/category/".
     */
    public static final int CATEGORY_MENU_REQ_TYPE = BASE_REQ_TYPE + 2;
    public static final int CATEGORY_LEVEL_ONE_REQ_TYPE = BASE_REQ_TYPE + 3;
    public static final int CATEGORY_LEVEL_TWO_REQ_TYPE = BASE_REQ_TYPE + 4;
    /**
     * Code 517 maps to "1/item/detail". DETAIL_INDEX_REQ_TYPE_SQBAO, despite the similar name,
     * maps to the unrelated "1/index/getHighYj", so paths cannot be inferred from constant names.
     */
    public static final int DETAIL_INDEX_REQ_TYPE = BASE_REQ_TYPE + 5;
    /**
     * Codes 518 and 519 map to "1/user/login" and "1/user/logout", the same paths as
     * USER_LOGIN_SQBAO and USER_LOGOUT_SQBAO.
     */
    public static final int USER_LOGIN = BASE_REQ_TYPE + 6;
    public static final int USER_LOGOUT = BASE_REQ_TYPE + 7;

    /**
     * the request code of getting captcha.
     */
    public static final int GET_CAPTCHA = BASE_REQ_TYPE + 8;
    /**
     * Code 521 maps to "1/user/register", which it shares with REGISTER_DO_REGISTER_SQBAO.
     */
    public static final int REGISTER_DO_REGISTER = BASE_REQ_TYPE + 9;
    /**
     * Code 522 maps to "1/user/changeName", which it shares with REGISTER_CHANGE_NICKNAME_SQBAO.
     */
    public static final int REGISTER_CHANGE_NICKNAME = BASE_REQ_TYPE + 10;
    /**
     * 修改头像
     */
    public static final int USER_CHANGE_AVATAR = BASE_REQ_TYPE + 11;
    /**
     * 修改密码
     */
    public static final int USER_CHANGE_PASSWORD = BASE_REQ_TYPE + 12;

    /**
     * Codes 525 and 526 map to "1/favorite/add" and "1/favorite/cancel"; the style variants
     * further down use "styleAdd" and "styleCancel" under the same segment.
     */
    public static final int FAVORITE_ADD = BASE_REQ_TYPE + 13;
    public static final int FAVORITE_CANCEL = BASE_REQ_TYPE + 14;
    /**
     * Server-side and local favorite lists are separate codes: 527 maps to "2/favorite/list" and
     * 528 to "2/favorite/local".
     */
    public static final int GET_FAVORITE_ITEMS = BASE_REQ_TYPE + 15;
    public static final int GET_FAVORITE_LOCAL_ITEMS = BASE_REQ_TYPE + 16;
    /**
     * The offset jumps from 16 to 18 here. Offset 17 belongs to RESET_PASSWORD, declared further
     * down, so a new code must be checked against every declaration, not only the nearest ones.
     */
    public static final int INIT_REQ = BASE_REQ_TYPE + 18;
    /**
     * Code 531 maps to "2/search/index" and the article search just below to "2/search/article";
     * both share the search segment but are distinct codes.
     */
    public static final int REQ_SEARCH_SINGLE_GOODS = BASE_REQ_TYPE + 19;
    public static final int REQ_SEARCH_ARTICLE = BASE_REQ_TYPE + 20;
    public static final int SYNC_FAVORITE_LOCAL_ITEMS = BASE_REQ_TYPE + 21;
    public static final int SET_BABY_INFO = BASE_REQ_TYPE + 22;
    public static final int SUGGESTION_FEED_BACK = BASE_REQ_TYPE + 23;
    public static final int SEARCH_HOT_KEY = BASE_REQ_TYPE + 24;
    /**
     * STYLE_DETAIL_COMMENT_REQ maps to "1/comment/list" and TOPIC_COMMENT_LIST to
     * "2/comment/list". The paths differ only in their first segment, so that segment is part of
     * each key's address and must be copied exactly.
     */
    public static final int STYLE_DETAIL_REQ = BASE_REQ_TYPE + 25;
    public static final int STYLE_DETAIL_COMMENT_REQ = BASE_REQ_TYPE + 26;
    public static final int STYLE_LIST_REQ = BASE_REQ_TYPE + 27;
    /**
     * Code 540 maps to "1/user/bind".
     */
    public static final int THIRD_LOGIN_BIND = BASE_REQ_TYPE + 28;
    /**
     * Declared here but given offset 17 (code 529), filling the gap left between
     * GET_FAVORITE_LOCAL_ITEMS (16) and INIT_REQ (18).
     */
    public static final int RESET_PASSWORD = BASE_REQ_TYPE + 17;
    /**
     * Codes 541 and 542 map to "1/favorite/styleAdd" and "1/favorite/styleCancel".
     */
    public static final int STYLE_FAV_ADD = BASE_REQ_TYPE + 29;
    public static final int STYLE_FAV_CANCEL = BASE_REQ_TYPE + 30;
    /**
     * These three are declared with offsets 33, 32 and 31 in falling order. The values stay
     * unique; only the reading order is reversed.
     */
    public static final int GET_STYLE_FAVORITE_LOCAL_ITEMS = BASE_REQ_TYPE + 33;
    public static final int GET_STYLE_FAVORITE_ITEMS = BASE_REQ_TYPE + 32;
    /**
     * Code 543 maps to "1/favorite/styleSync", the style counterpart of "1/favorite/sync".
     */
    public static final int SYNC_STYLE_FAVORITE_LOCAL_ITEMS = BASE_REQ_TYPE + 31;
    /**
     * Codes 546 and 547 map to "2/shop/index" and "2/shop/list".
     */
    public static final int SHOP_INDEX = BASE_REQ_TYPE + 34;
    public static final int SHOP_LIST = BASE_REQ_TYPE + 35;
    /**
     * BIND_MOBILE (548) maps to "1/user/bindPhone", a different path from BIND_MOBILE_OR_ZFB.
     */
    public static final int BIND_MOBILE = BASE_REQ_TYPE + 36;
    /**
     * Code 549 maps to "1/user/confirmChangePhone".
     */
    public static final int CONFIRM_CHANGE = BASE_REQ_TYPE + 37;
    /**
     * 获取专题列表
     */
    public static final int TOPIC_LIST_REQ = BASE_REQ_TYPE + 38;
    /**
     * 上报网络状态
     */
    public static final int PING_NETWORK = BASE_REQ_TYPE + 42;
    /**
     * 获取新数据
     */
    public static final int HOME_THEME_INDEX = BASE_REQ_TYPE + 41;
    /**
     * Code 555 maps to "1/shop/brand", unlike the "2/brand/..." paths used by the BRAND_
     * constants.
     */
    public static final int SHOP_BRAND = BASE_REQ_TYPE + 43;
    public static final int HOME_WELCOME = BASE_REQ_TYPE + 44;
    /**
     * Code 557 maps to "2/style/wall".
     */
    public static final int STYLE_WALL = BASE_REQ_TYPE + 45;
    /**
     * Codes 558 and 559 both post to the "1/collect/" segment, the same segment used by the
     * network ping, banner click and push reporting codes.
     */
    public static final int TAOBAO_AUTH = BASE_REQ_TYPE + 46;
    public static final int BUY_CLICK = BASE_REQ_TYPE + 47;

    /**
     * the request code of specified topic detail page.
     */
    public static final int TOPIC_DETAIL_REQ = BASE_REQ_TYPE + 39;
    /**
     * Code 552 maps to "2/topic/extraInfo", not to a path containing "h5".
     */
    public static final int TOPIC_H5_REQ = BASE_REQ_TYPE + 40;

    /**
     * Codes 560 and 561 map to "2/topic/detailWall" and "2/topic/detailStyleWall".
     */
    public static final int TOPIC_WALL_ITEM = BASE_REQ_TYPE + 48;
    public static final int TOPIC_WALL_STYLE = BASE_REQ_TYPE + 49;

    /**
     * 9.9团
     */
    public static final int TUAN_DETAIL = BASE_REQ_TYPE + 50;
    /**
     * Code 563 maps to "2/tuan/wall". Code 564 below maps to "2/tuan/topic", not to a path
     * containing "single".
     */
    public static final int TUAN_WALL = BASE_REQ_TYPE + 51;
    public static final int TUAN_SINGLE_WALL = BASE_REQ_TYPE + 52;

    /**
     * the start request code section of topic favorite.
     */
    public static final int TOPIC_FAV_ADD = BASE_REQ_TYPE + 53;
    /**
     * With TOPIC_FAV_ADD at 565, these are 566 to 569, mapping to topicCancel, topicSync,
     * topicList and topicLocal under "2/favorite/".
     */
    public static final int TOPIC_FAV_CANCEL = BASE_REQ_TYPE + 54;
    public static final int TOPIC_FAV_SYNC = BASE_REQ_TYPE + 55;
    public static final int TOPIC_FAV_LIST = BASE_REQ_TYPE + 56;
    public static final int TOPIC_FAV_LOCAL = BASE_REQ_TYPE + 57;

    /**
     * the start request code section of topic comment.
     */
    public static final int TOPIC_COMMENT_LIST = BASE_REQ_TYPE + 58;
    /**
     * With TOPIC_COMMENT_LIST at 570, these are 571 to 573, mapping to add, delete and report
     * under "2/comment/".
     */
    public static final int TOPIC_COMMENT_ADD = BASE_REQ_TYPE + 59;
    public static final int TOPIC_COMMENT_DEL = BASE_REQ_TYPE + 60;
    public static final int TOPIC_COMMENT_REPORT = BASE_REQ_TYPE + 61;

    /**
     * 首页banner点击接口
     */
    public static final int BANNER_CLICK = BASE_REQ_TYPE + 62;
    /**
     * 新首页
     */
    public static final int INDEX_LIST = BASE_REQ_TYPE + 63;
    /**
     * 获取品牌焦点图
     */
    public static final int STYLE_TAG_BAR = BASE_REQ_TYPE + 64;
    /**
     * 新品牌专区列表
     */
    public static final int BRAND_INDEX = BASE_REQ_TYPE + 65;

    /**
     * 新品牌专区详情
     */
    public static final int BRAND_TOPIC_DETAIL = BASE_REQ_TYPE + 66;

    /**
     * 品牌搜索
     */
    public static final int BRAND_LIST = BASE_REQ_TYPE + 67;

    /**
     * 根据ID获取详情
     */
    public static final int INDEX_RESP_BY_ID = BASE_REQ_TYPE + 68;

    /**
     * 品牌精选信息
     */
    public static final int BRAND_SHOP = BASE_REQ_TYPE + 69;
    /**
     * 分类主页
     */
    public static final int CATEGORY_INDEX = BASE_REQ_TYPE + 70;


    /**
     * 主题活动详情
     */
    public static final int THEME_INDEX = BASE_REQ_TYPE + 71;

    /**
     * 主题点赞
     */
    public static final int THEME_ZAN_ADD = BASE_REQ_TYPE + 73;

    /**
     * 取消主题点赞
     */
    public static final int THEME_ZAN_DEL = BASE_REQ_TYPE + 74;

    /**
     * 消息info
     */
    public static final int MESSAGE_INFO = BASE_REQ_TYPE + 75;

    /**
     * 消息主页
     */
    public static final int MESSAGE_INDEX = BASE_REQ_TYPE + 76;

    /**
     * 评论
     */
    public static final int THEME_REPLY_ADD = BASE_REQ_TYPE + 77;

    /**
     * 删除评论
     */
    public static final int THEME_REPLY_DEL = BASE_REQ_TYPE + 78;

    /**
     * 最新评论列表
     */
    public static final int THEME_LOAD_MORE = BASE_REQ_TYPE + 72;

    /**
     * 店铺信息
     */
    public static final int SHOP_INFO = BASE_REQ_TYPE + 79;

    /**
     * 店铺推荐
     */
    public static final int SHOP_CHOICE = BASE_REQ_TYPE + 80;

    /**
     * 店铺筛选
     */
    public static final int SHOP_EXAMINE = BASE_REQ_TYPE + 81;


    /**
     * 分类tag
     */
    public static final int CATEGORY_TAG_BAR = BASE_REQ_TYPE + 82;

    public static final int ITEM_EXTRA_INFO = BASE_REQ_TYPE + 83;

    /**
     * 清货市场
     */
    public static final int TIME_LINE = BASE_REQ_TYPE + 84;

    /**
     * 实时上新
     */
    public static final int TIME_LINE_FEED = BASE_REQ_TYPE + 85;

    /**
     * 获取我的关注列表
     */
    public static final int MEDIA_MY_FOLLOW = BASE_REQ_TYPE + 86;

    /**
     * 关注媒体
     */
    public static final int MEDIA_FOLLOW = BASE_REQ_TYPE + 87;

    /**
     * 取消关注媒体
     */
    public static final int MEDIA_UNFOLLOW = BASE_REQ_TYPE + 88;

    /**
     * 订阅流收藏feed,没有注册的用户调用本地同步
     */
    public static final int FEED_FAV_ADD = BASE_REQ_TYPE + 89;

    /**
     * 订阅流取消收藏feed
     */
    public static final int FEED_FAV_CANCEL = BASE_REQ_TYPE + 90;

    /**
     * 订阅流同步收藏
     */
    public static final int FEED_FAV_SYNC = BASE_REQ_TYPE + 91;

    /**
     * 同步本地收藏列表
     */
    public static final int GET_MY_LOCAL_FAV_FEED_ITEMS = BASE_REQ_TYPE + 92;

    /**
     * 获取登录用户订阅流收藏列表
     */
    public static final int GET_MY_FEED_FAV_ITEMS = BASE_REQ_TYPE + 93;

    /**
     * 媒体主页详情
     */
    public static final int MEDIA_DETAIL = BASE_REQ_TYPE + 94;

    /**
     * 定时增加模式刷新项
     */
    public static final int LOAD_NEW_DATA_TIMING = BASE_REQ_TYPE + 95;

    /**
     * 上报错误
     */
    public static final int UPLOAD_REPORT = BASE_REQ_TYPE + 100;

    /**
     * 获取分享信息
     */
    public static final int FEED_EXTRA_INFO = BASE_REQ_TYPE + 96;

    /**
     * 获取feed的tag
     */
    public static final int FEED_TAG_INDEX = BASE_REQ_TYPE + 97;

    /**
     * 商品历史
     */
    public static final int ITEM_HISTORY = BASE_REQ_TYPE + 98;


    /**
     * feed历史
     */
    public static final int FEED_HISTORY = BASE_REQ_TYPE + 99;

    /**
     * 上报push
     */
    public static final int COLLECT_PUSH = BASE_REQ_TYPE + 105;

    /**
     * 获取时间轴风格列表
     */
    public static final int TIMELINE_STYLE = BASE_REQ_TYPE + 101;

    /**
     * 获取feed页面中的详情内容
     */
    public static final int FEED_DETAIL = BASE_REQ_TYPE + 102;

    /**
     * 获取豆瓣风样式
     */
    public static final int FEED_STYLE = BASE_REQ_TYPE + 103;

    /**
     * 清货市场样式焦点图
     */
    public static final int TIME_LINE_TAG_BAR = BASE_REQ_TYPE + 104;


    /**
     * 关注媒体
     */
    public static final int FOLLOW = BASE_REQ_TYPE + 106;

    /**
     * 点赞
     */
    public static final int LIKE_ADD = BASE_REQ_TYPE + 107;
    /**
     * 取消点赞
     */
    public static final int LIKE_CANCEL = BASE_REQ_TYPE + 108;

    /**
     * 同步点赞
     */
    public static final int LIKE_SYNC = BASE_REQ_TYPE + 109;

    /**
     * 搜索建议
     */
    public static final int SEARCH_SUGGEST_KEY_WORDS = BASE_REQ_TYPE + 110;


    /**
     * 设置描述
     */
    public static final int USER_SET_DES = BASE_REQ_TYPE + 111;

    /**
     * 我的粉丝
     */
    public static final int MY_FANS = BASE_REQ_TYPE + 112;

    /**
     * 聊天列表
     */
    public static final int CHAT_LIST = BASE_REQ_TYPE + 113;
    /**
     * 删除消息
     */
    public static final int CHAT_DEL = BASE_REQ_TYPE + 114;



    /**
     * 消息详情
     */
    public static final int CHAT_DETAIL = BASE_REQ_TYPE + 115;
    /**
     * 发送消息
     */
    public static final int CHAT_SEND = BASE_REQ_TYPE + 116;
    /**
     * 删除消息
     */
    public static final int CHAT_DEL_MSG = BASE_REQ_TYPE + 117;

    /**
     * 撰稿人首页
     */
    public static final int WRITER_ARTICLES_INDEX = BASE_REQ_TYPE + 118;

    /**
     * 好货活动首页
     */
    public static final int ITEM_ACTIVITY_INDEX = BASE_REQ_TYPE + 119;

    /**
     * 好货活动标签
     */
    public static final int ITEM_ACTIVITY_TAGS = BASE_REQ_TYPE + 120;

    /**
     * 搜索券
     */
    public static final int ITEM_ACTIVITY_SEARCH = BASE_REQ_TYPE + 121;


    /**
     * 9.9包邮
     */
    public static final int COUPON_99 = BASE_REQ_TYPE + 122;

    /**
     * coupon主页
     */
    public static final int COUPON_INDEX = BASE_REQ_TYPE + 123;

    /**
     * 值得买
     */
    public static final int COUPON_ZDM = BASE_REQ_TYPE + 124;

    /**
     * 历史
     */
    public static final int COUPON_HISTORY = BASE_REQ_TYPE + 125;

    /**
     * 获取分享信息
     */
    public static final int COUPON_EXTRA = BASE_REQ_TYPE + 126;

    /**
     * 提交绑定支付宝帐号
     */
    public static final int BIND_MOBILE_OR_ZFB = BASE_REQ_TYPE + 129;

    /**
     * 申请绑定
     */
    public static final int APPLY_PID = BASE_REQ_TYPE + 127;

    /**
     *  分销客结算统计
     */
    public static final int FXK_SUMMARY = BASE_REQ_TYPE + 128;

    /**
     * 获取验证码
     */
    public static final int GET_BIND_CAPTCHA = BASE_REQ_TYPE + 130;

    /**
     * 关联微信，下单
     */
    public static final int PAYMENT_REQ = BASE_REQ_TYPE + 131;

    /**
     * 订单统计
     */
    public static final int FXZ_ORDER_LIST = BASE_REQ_TYPE + 132;

    /**
     * 订单明细
     */
    public static final int FXZ_SETTLE_ORDER_LIST = BASE_REQ_TYPE + 133;

    /**
     * 首页提交
     */
    public static final int SAVE_SHARE_ITEM = BASE_REQ_TYPE + 134;

    /**
     * 保存结算统计
     */
    public static final int SAVE_SUMMARY = BASE_REQ_TYPE + 135;

    /**
     * 早新闻首页
     */
    public static final int INDEX_REQ_TYPE_SQBAO = BASE_REQ_TYPE + 136;

    /**
     * 早新闻首页列表
     */
    public static final int INDEX_LIST_SQBAO = BASE_REQ_TYPE + 137;

    /**
     * 好货活动标签
     */
    public static final int ITEM_ACTIVITY_TAGS_SQBAO = BASE_REQ_TYPE + 138;

    /**
     * 高佣金商品
     */
    public static final int DETAIL_INDEX_REQ_TYPE_SQBAO = BASE_REQ_TYPE + 139;

    /**
     * 搜索热词
     */
    public static final int SEARCH_HOT_KEY_SQBAO = BASE_REQ_TYPE + 140;

    /**
     * 绑定外部appid
     */
    public static final int BIND_APPID_SQBAO = BASE_REQ_TYPE + 141;

    /**
     * app初始化
     */
    public static final int INIT_API_SQBAO = BASE_REQ_TYPE + 142;

    /**
     * 浏览历史
     */
    public static final int ITEM_HISTORY_SQBAO = BASE_REQ_TYPE + 143;


    /**
     * 获取验证码
     */
    public static final int GET_CAPTCHA_SQBAO = BASE_REQ_TYPE + 148;

    /**
     * 注册接口，新版本
     */
    public static final int REGISTER_DO_REGISTER_SQBAO = BASE_REQ_TYPE + 146;

    /**
     * 登录接口，新版本
     */
    public static final int USER_LOGIN_SQBAO = BASE_REQ_TYPE + 145;

    /**
     * 退出登录
     */
    public static final int USER_LOGOUT_SQBAO = BASE_REQ_TYPE + 147;
    /**
     * 修改密码
     */
    public static final int USER_CHANGE_PASSWORD_SQBAO = BASE_REQ_TYPE + 152;

    /**
     * 修改昵称
     */
    public static final int REGISTER_CHANGE_NICKNAME_SQBAO = BASE_REQ_TYPE + 149;

    /**
     * 修改头像
     */
    public static final int USER_CHANGE_AVATAR_SQBAO = BASE_REQ_TYPE + 151;

    /**
     * 重置密码
     * */
    public static final int RESET_PASSWORD_SQBAO = BASE_REQ_TYPE + 150;

    /**
     * 获取猜你喜欢推荐列表
     */
    public static final int ITEM_ACTIVITY_INDEX_SQBAO = BASE_REQ_TYPE + 144;

    /**
     * 验证码登录
     */
    public static final int LOGIN_BY_CAPTCHA_SQBAO = BASE_REQ_TYPE + 153;

    /**
     * 新用户绑定新接口
     */
    public static final int BINE_NEW_APPID_SQB = BASE_REQ_TYPE + 154;

    /**
     * sqb 获取App信息
     */
    public static final int GET_APP_INFO_SQB = BASE_REQ_TYPE + 155;

    /**
     * sqb 获取分享信息
     */
    public static final int GET_SHARE_INFO_SQB = BASE_REQ_TYPE + 156;

    /**
     * sqb 获取搜索分类
     */
    public static final int GET_CATEGORY_SQB = BASE_REQ_TYPE + 157;

    /**
     * sqb 获取搜索建议
     */
    public static final int GET_SUGGESST_SQB = BASE_REQ_TYPE + 158;

    /**
     * 获取积分信息
     */
    public static final int GET_INTEGRAL_SQB = BASE_REQ_TYPE + 159;

    /**
     * 积分明细
     */
    public static final int GET_INTEGRAL_DETAIL = BASE_REQ_TYPE + 160;

    /**
     * 历史兑换记录
     */
    public static final int GET_INTEGRAL_HISTORY = BASE_REQ_TYPE + 161;

    /**
     * 申请兑换券
     */
    public static final int APPLY_EXCHANGE = BASE_REQ_TYPE + 162;

    /**
     * 站内购提单
     */
    public static final int APPLY_ORDER_EXCHANGE = BASE_REQ_TYPE + 163;


    /**
     * 订单搜券URL地址
     */
    public static final int GET_REAL_UEL = BASE_REQ_TYPE + 165;

    /**
     * 超级搜索
     */
    public static final int SUPER_SEARCH_SQB = BASE_REQ_TYPE + 164;

    /**
     * 新增性别接口
     */
    public static final int SET_GENDER_SQB = BASE_REQ_TYPE + 166;

    /**
     * 获取验证码
     */
    public static final int GET_CAPCTCHA_WITH_VERIFYCODE = BASE_REQ_TYPE + 167;

    /**
     * 获取平台二维码
     */
    public static final int GET_TUIGUANG_QRCODE = BASE_REQ_TYPE + 168;

    /**
     * 获取Push的消息体
     */
    public static final int GET_PUSH_ALERT_INFO = BASE_REQ_TYPE + 169;


    /**
     * 获取商品信息
     */
    public static final int GET_ITEM_DETAIL_INFO = BASE_REQ_TYPE + 170;

    /**
     * 申请代理
     */
    public static final int APPLY_AGENT = BASE_REQ_TYPE + 171;

    /**
     * 512 + 172 = 684, which maps to "1/user/getApplyResult". GET_APPLY_RESULT_XSJ is a different
     * code with the path "1/distribute/applyResult".
     */
    public static final int GET_APPLY_RESULT = BASE_REQ_TYPE + 172;


    /**
     * 解析alimama scheme得到结果
     */
    public static final int PARSE_ALI_CONTENT = BASE_REQ_TYPE + 173;

    /**
     * 新的商品详情接口
     */
    public static final int GET_ITEM_DETAIL_INFO_V2 = BASE_REQ_TYPE + 174;

    /**
     * 新分享接口
     */
    public static final int GET_SHARE_INFO_SUPER = BASE_REQ_TYPE + 175;


    /**
     * 获取用户推广二维码
     */
    public static final int GET_APP_QRCODE = BASE_REQ_TYPE + 176;

    /**
     * 获取首页金刚区分享信息
     */
    public static final int GET_BANNER_SHARE = BASE_REQ_TYPE + 177;

    /**
     * 获取我的钱包信息
     */
    public static final int GET_WALLET = BASE_REQ_TYPE + 178;

    /**
     * 获取分销代理收入信息
     */
    public static final int GET_INCOME_LIST = BASE_REQ_TYPE + 179;

    /**
     * 获取商品优选列表
     */
    public static final int GET_YOUXUAN_LIST = BASE_REQ_TYPE + 180;


    /**
     * 获取优选商品详情
     */
    public static final int GET_YOUXUAN_DETAIL = BASE_REQ_TYPE + 181;

    /**
     * 获取优选商品分享信息
     */
    public static final int GET_YOUXUAN_SHARE = BASE_REQ_TYPE + 182;

    /**
     * 获取裂变营销分享信息
     */
    public static final int GET_FISSION_SHARE = BASE_REQ_TYPE + 183;

    /**
     * 话题微分类
     */
    public static final int GET_TOPIC_CATEGORY = BASE_REQ_TYPE + 184;

    /**
     * 获取物流补贴信息
     */
    public static final int GET_SUBSIDY_LIST = BASE_REQ_TYPE + 185;

    /**
     * 申请体验试用
     */
    public static final int XSJ_AGENT_APPLY = BASE_REQ_TYPE + 186;

    /**
     * 创建试用订单
     */
    public static final int CREATE_ORDER = BASE_REQ_TYPE + 187;

    /**
     * 获取结果
     */
    public static final int GET_APPLY_RESULT_XSJ = BASE_REQ_TYPE + 188;

    /**
     * 申请分销
     */
    public static final int APPLY_TUAN_XSJ = BASE_REQ_TYPE + 189;

    /**
     * 获取审核结果
     */
    public static final int APPLY_JIANXI_RESULT = BASE_REQ_TYPE + 190;

    /**
     * 获取小程序二维码,商品采集
     */
    public static final int GET_MINI_SHARE = BASE_REQ_TYPE + 191;

    /**
     * 获取拼多多商品列表
     */
    public static final int GET_PDD_LIST = BASE_REQ_TYPE + 192;

    /**
     * 获取拼多多商品详情
     */
    public static final int GET_PDD_DETAIL = BASE_REQ_TYPE + 193;

    /**
     * 获取拼多多分类
     */
    public static final int GET_PDD_CATEGORY = BASE_REQ_TYPE + 194;

    /**
     * 获取拼多多分享链接
     */
    public static final int GET_PDD_SHARE = BASE_REQ_TYPE + 195;

    /**
     * 获取分销代理的页面
     */
    public static final int GET_AGENT_INFO = BASE_REQ_TYPE + 196;

    /**
     * Keys are the request codes and values are relative paths. The field is declared before the
     * static block because static initializers run in textual order and the block needs the array
     * to exist. In the shown code the array is written only in the static block and only read
     * afterwards.
     */
    private static SparseArray<String> urls = new SparseArray<>();

    static {
        // Each put stores one code's path. SparseArray.put replaces any value already stored under
        // the same key, so two constants with the same offset would silently keep only the later
        // path.
        urls.put(INDEX_REQ_TYPE, "1/index/index");
        urls.put(CATEGORY_MENU_REQ_TYPE, "2/category/menu");
        urls.put(CATEGORY_LEVEL_ONE_REQ_TYPE, "2/category/levelone");
        urls.put(CATEGORY_LEVEL_TWO_REQ_TYPE, "2/category/leveltwo");
        urls.put(DETAIL_INDEX_REQ_TYPE, "1/item/detail");

        // The user account paths below sit under "1/user/". The SQBAO account codes reuse several
        // of these exact strings, so editing one path here does not change the matching SQBAO
        // entry, and the reverse holds too.
        urls.put(USER_LOGIN, "1/user/login");
        urls.put(USER_LOGOUT, "1/user/logout");
        urls.put(GET_CAPTCHA, "1/user/getCaptcha");
        urls.put(REGISTER_DO_REGISTER, "1/user/register");
        urls.put(RESET_PASSWORD, "1/user/resetPassword");
        urls.put(REGISTER_CHANGE_NICKNAME, "1/user/changeName");

        // Style favorite entries are put in a different order from their declarations; SparseArray
        // keeps keys sorted by value, so put order has no effect on lookups.
        urls.put(FAVORITE_ADD, "1/favorite/add");
        urls.put(FAVORITE_CANCEL, "1/favorite/cancel");
        urls.put(STYLE_FAV_CANCEL, "1/favorite/styleCancel");
        urls.put(STYLE_FAV_ADD, "1/favorite/styleAdd");
        urls.put(SYNC_FAVORITE_LOCAL_ITEMS, "1/favorite/sync");
        urls.put(SYNC_STYLE_FAVORITE_LOCAL_ITEMS, "1/favorite/styleSync");

        urls.put(USER_CHANGE_PASSWORD, "1/user/changePassword");
        // Item and style favorite lists use different first segments ("2/" versus "1/") even
        // though they sit under the same "favorite" segment; each must be kept as written.
        urls.put(GET_FAVORITE_ITEMS, "2/favorite/list");
        urls.put(GET_STYLE_FAVORITE_ITEMS, "1/favorite/styleList");
        urls.put(GET_FAVORITE_LOCAL_ITEMS, "2/favorite/local");
        urls.put(GET_STYLE_FAVORITE_LOCAL_ITEMS, "1/favorite/styleLocal");

        // Code 530 maps to "2/init/index"; INIT_API_SQBAO is a separate code with the path
        // "1/app/init".
        urls.put(INIT_REQ, "2/init/index");
        urls.put(REQ_SEARCH_SINGLE_GOODS, "2/search/index");
        urls.put(REQ_SEARCH_ARTICLE, "2/search/article");
        urls.put(SET_BABY_INFO, "1/user/setBabyInfo");
        urls.put(SUGGESTION_FEED_BACK, "1/user/feedback");
        urls.put(SEARCH_HOT_KEY, "1/search/hot");
        urls.put(STYLE_DETAIL_REQ, "1/style/detail");
        urls.put(STYLE_DETAIL_COMMENT_REQ, "1/comment/list");
        urls.put(STYLE_LIST_REQ, "1/style/list");
        urls.put(THIRD_LOGIN_BIND, "1/user/bind");
        urls.put(SHOP_INDEX, "2/shop/index");
        urls.put(SHOP_LIST, "2/shop/list");
        urls.put(BIND_MOBILE, "1/user/bindPhone");
        urls.put(CONFIRM_CHANGE, "1/user/confirmChangePhone");
        urls.put(TOPIC_LIST_REQ, "1/topic/list");
        // HOME_THEME_INDEX maps to "1/index/list", the same path as INDEX_LIST_SQBAO, while
        // INDEX_LIST uses "2/index/list".
        urls.put(HOME_THEME_INDEX, "1/index/list");
        urls.put(PING_NETWORK, "1/collect/network");
        urls.put(SHOP_BRAND, "1/shop/brand");
        urls.put(HOME_WELCOME, "2/index/welcome");
        urls.put(STYLE_WALL, "2/style/wall");
        urls.put(TAOBAO_AUTH, "1/collect/tbAuth");
        urls.put(BUY_CLICK, "1/collect/buyClick");
        urls.put(TOPIC_DETAIL_REQ, "2/topic/detail");
        urls.put(TOPIC_WALL_ITEM, "2/topic/detailWall");
        urls.put(TOPIC_WALL_STYLE, "2/topic/detailStyleWall");

        // The three tuan codes, 562 to 564, map under "2/tuan/".
        urls.put(TUAN_DETAIL, "2/tuan/detail");
        urls.put(TUAN_WALL, "2/tuan/wall");
        urls.put(TUAN_SINGLE_WALL, "2/tuan/topic");

        // The five topic favorite codes map to paths under "2/favorite/" prefixed with "topic",
        // next to the unprefixed item paths and the "style" ones.
        urls.put(TOPIC_FAV_ADD, "2/favorite/topicAdd");
        urls.put(TOPIC_FAV_CANCEL, "2/favorite/topicCancel");
        urls.put(TOPIC_FAV_SYNC, "2/favorite/topicSync");
        urls.put(TOPIC_FAV_LIST, "2/favorite/topicList");
        urls.put(TOPIC_FAV_LOCAL, "2/favorite/topicLocal");

        // Topic comment paths use "2/comment/". The older STYLE_DETAIL_COMMENT_REQ uses
        // "1/comment/list".
        urls.put(TOPIC_COMMENT_LIST, "2/comment/list");
        urls.put(TOPIC_COMMENT_ADD, "2/comment/add");
        urls.put(TOPIC_COMMENT_DEL, "2/comment/delete");
        urls.put(TOPIC_COMMENT_REPORT, "2/comment/report");
        urls.put(BANNER_CLICK, "1/collect/bannerClick");
        urls.put(INDEX_LIST, "2/index/list");
        urls.put(STYLE_TAG_BAR, "2/style/tagBar");
        urls.put(TOPIC_H5_REQ, "2/topic/extraInfo");
        urls.put(BRAND_INDEX, "2/brand/index");
        urls.put(BRAND_TOPIC_DETAIL, "2/brand/topic");
        urls.put(BRAND_LIST, "2/brand/list");
        urls.put(INDEX_RESP_BY_ID, "2/index/allByIds");
        urls.put(BRAND_SHOP, "2/brand/brandshop");
        urls.put(CATEGORY_INDEX, "2/category/index");
        urls.put(THEME_INDEX, "2/theme/index");
        urls.put(THEME_ZAN_ADD, "2/theme/thumbsUp");
        urls.put(THEME_ZAN_DEL, "2/theme/thumbsDown");
        urls.put(MESSAGE_INFO, "2/message/info");
        // MESSAGE_INDEX uses "3/message/index" while MESSAGE_INFO just above uses
        // "2/message/info", so neighbouring codes can differ in their first path segment.
        urls.put(MESSAGE_INDEX, "3/message/index");
        urls.put(THEME_REPLY_ADD, "2/theme/addReply");
        urls.put(THEME_REPLY_DEL, "2/theme/deleteReply");
        urls.put(THEME_LOAD_MORE, "2/theme/replies");
        urls.put(SHOP_INFO, "2/shop/info");
        urls.put(SHOP_CHOICE, "2/shop/choice");
        urls.put(SHOP_EXAMINE, "2/shop/examine");
        urls.put(CATEGORY_TAG_BAR, "2/category/tagBar");
        urls.put(ITEM_EXTRA_INFO, "2/item/extraInfo");
        // TIME_LINE maps to "3/timeline/index" and TIME_LINE_FEED to "2/timeline/feed"; the first
        // segment is set per entry, not per group.
        urls.put(TIME_LINE, "3/timeline/index");
        urls.put(TIME_LINE_FEED, "2/timeline/feed");
        urls.put(MEDIA_MY_FOLLOW, "2/media/myFollow");
        urls.put(MEDIA_FOLLOW, "2/media/follow");
        urls.put(MEDIA_UNFOLLOW, "2/media/unFollow");
        urls.put(FEED_FAV_ADD, "2/favorite/feedAdd");
        urls.put(FEED_FAV_CANCEL, "2/favorite/feedCancel");
        urls.put(FEED_FAV_SYNC, "2/favorite/feedSync");
        urls.put(GET_MY_LOCAL_FAV_FEED_ITEMS, "2/favorite/feedLocal");
        urls.put(GET_MY_FEED_FAV_ITEMS, "2/favorite/feedList");
        urls.put(MEDIA_DETAIL, "3/media/detail");
        urls.put(LOAD_NEW_DATA_TIMING, "3/count/info");
        urls.put(FEED_EXTRA_INFO, "2/feed/extraInfo");
        urls.put(FEED_TAG_INDEX, "2/feed/tag");
        urls.put(ITEM_HISTORY, "2/history/item");
        urls.put(FEED_HISTORY, "2/history/feed");
        urls.put(UPLOAD_REPORT, "1/collect/report");
        urls.put(TIMELINE_STYLE, "2/timeline/style");
        urls.put(FEED_DETAIL, "2/feed/detail");
        urls.put(FEED_STYLE, "2/feed/style");
        urls.put(TIME_LINE_TAG_BAR, "2/timeline/tagBar");
        urls.put(COLLECT_PUSH, "1/collect/push");
        // FOLLOW maps to "2/timeline/follow", not to MEDIA_FOLLOW's "2/media/follow", so the two
        // follow codes reach different endpoints.
        urls.put(FOLLOW, "2/timeline/follow");
        urls.put(LIKE_ADD, "2/like/feedAdd");
        urls.put(LIKE_CANCEL, "2/like/feedCancel");
        urls.put(LIKE_SYNC, "2/like/feedSync");
        urls.put(SEARCH_SUGGEST_KEY_WORDS, "2/search/suggest");
        urls.put(USER_SET_DES, "3/user/setDescribe");
        urls.put(MY_FANS, "3/media/myFollower");

        // All five chat codes, 625 to 629, map under "3/chat/".
        urls.put(CHAT_LIST, "3/chat/list");
        urls.put(CHAT_DEL, "3/chat/del");
        urls.put(CHAT_DETAIL, "3/chat/detail");
        urls.put(CHAT_SEND, "3/chat/sendMsg");
        urls.put(CHAT_DEL_MSG, "3/chat/delMsg");
        urls.put(WRITER_ARTICLES_INDEX, "3/writer/index");
        urls.put(ITEM_ACTIVITY_INDEX, "3/itemactivity/index");
        urls.put(ITEM_ACTIVITY_TAGS, "3/itemactivity/tags");
        // ITEM_ACTIVITY_SEARCH maps to "2/search/coupon", under the search segment rather than
        // "itemactivity", another case where the name does not predict the path.
        urls.put(ITEM_ACTIVITY_SEARCH, "2/search/coupon");
        urls.put(COUPON_99, "3/coupon/coupon99");
        urls.put(COUPON_INDEX, "3/coupon/index");
        urls.put(COUPON_ZDM, "3/coupon/zdm");
        // COUPON_HISTORY sits beside ITEM_HISTORY and FEED_HISTORY under "2/history/", not under
        // the "3/coupon/" segment of the other coupon codes.
        urls.put(COUPON_HISTORY, "2/history/coupon");
        urls.put(COUPON_EXTRA, "3/fxk/extra");
        urls.put(APPLY_PID, "3/fxk/apply");
        urls.put(FXK_SUMMARY, "3/fxk/summery");
        urls.put(SAVE_SUMMARY, "3/fxk/saveSummery");
        urls.put(BIND_MOBILE_OR_ZFB, "3/fxk/saveZfb");
        urls.put(GET_BIND_CAPTCHA, "3/fxk/getCaptcha");
        urls.put(PAYMENT_REQ, "3/fxk/payment");

        // Codes 644 and 645 map under "3/fxkOrder/"; the lookup returns exactly the string stored
        // for each code.
        urls.put(FXZ_ORDER_LIST, "3/fxkOrder/list");
        urls.put(FXZ_SETTLE_ORDER_LIST, "3/fxkOrder/settle");
        urls.put(SAVE_SHARE_ITEM, "3/fxkOrder/settle");

        //sqb
        urls.put(INDEX_REQ_TYPE_SQBAO, "1/index/index");
        // The SQBAO and SQB entries below mostly use the "1/" first segment. Several of their
        // strings match older entries above, but each is stored under its own code.
        urls.put(INDEX_LIST_SQBAO, "1/index/list");
        urls.put(ITEM_ACTIVITY_TAGS_SQBAO, "1/index/getCategory");
        urls.put(DETAIL_INDEX_REQ_TYPE_SQBAO, "1/index/getHighYj");
        urls.put(SEARCH_HOT_KEY_SQBAO, "1/index/getHot");
        urls.put(BIND_APPID_SQBAO, "1/app/bind");
        urls.put(INIT_API_SQBAO, "1/app/init");
        urls.put(ITEM_HISTORY_SQBAO, "1/item/history");
        // USER_LOGIN_SQBAO is code 657 while USER_LOGIN is 518. Both resolve to the same URL, so
        // only the code tells them apart.
        urls.put(USER_LOGIN_SQBAO, "1/user/login");
        urls.put(REGISTER_DO_REGISTER_SQBAO, "1/user/register");
        urls.put(USER_LOGOUT_SQBAO, "1/user/logout");
        urls.put(GET_CAPTCHA_SQBAO, "1/user/getCaptcha");
        urls.put(REGISTER_CHANGE_NICKNAME_SQBAO, "1/user/changeName");
        urls.put(USER_CHANGE_AVATAR_SQBAO, "1/user/changeAvatar");
        urls.put(RESET_PASSWORD_SQBAO, "1/user/resetPassword");
        urls.put(ITEM_ACTIVITY_INDEX_SQBAO, "1/item/similarItems");
        urls.put(USER_CHANGE_PASSWORD_SQBAO, "1/user/changePassword");
        urls.put(LOGIN_BY_CAPTCHA_SQBAO, "1/user/loginByCaptcha");
        urls.put(BINE_NEW_APPID_SQB, "1/app/bindNew");
        urls.put(GET_APP_INFO_SQB, "1/app/getAppInfo");
        urls.put(GET_SHARE_INFO_SQB, "1/index/getShareInfo");
        urls.put(GET_CATEGORY_SQB, "1/search/getCategory");
        urls.put(GET_SUGGESST_SQB, "1/search/getSuggest");
        urls.put(GET_INTEGRAL_SQB, "1/score/survey");
        urls.put(GET_INTEGRAL_DETAIL, "1/score/scoreRecord");
        urls.put(GET_INTEGRAL_HISTORY, "1/score/exchangeRecord");
        urls.put(APPLY_EXCHANGE, "1/score/applyExchange");
        urls.put(APPLY_ORDER_EXCHANGE, "1/score/submitOrder");
        // SUPER_SEARCH_SQB (676) maps to "1/search/superSearchV2" and GET_REAL_UEL (677) to
        // "1/search/getUrl"; their declaration order is the reverse of their offsets.
        urls.put(SUPER_SEARCH_SQB, "1/search/superSearchV2");
        urls.put(GET_REAL_UEL, "1/search/getUrl");
        urls.put(SET_GENDER_SQB, "1/app/setGender");
        urls.put(GET_CAPCTCHA_WITH_VERIFYCODE, "1/user/getCaptchaWithVerify");
        urls.put(GET_TUIGUANG_QRCODE, "1/user/getMultiAppQrcode");
        urls.put(GET_PUSH_ALERT_INFO, "1/index/getAlertInfo");
        urls.put(GET_ITEM_DETAIL_INFO, "1/index/detailData");
        urls.put(APPLY_AGENT, "1/user/applyAgent");
        urls.put(GET_APPLY_RESULT, "1/user/getApplyResult");
        urls.put(PARSE_ALI_CONTENT, "1/search/parseAlimamaContents");
        urls.put(GET_ITEM_DETAIL_INFO_V2, "1/index/getDetailV2");
        urls.put(GET_SHARE_INFO_SUPER, "1/index/getShareInfoV2");
        urls.put(GET_APP_QRCODE, "1/user/getAppQrcode");
        urls.put(GET_BANNER_SHARE, "1/index/getBannerShareInfo");
        urls.put(GET_WALLET, "1/user/wallet");
        urls.put(GET_INCOME_LIST, "1/distribute/agentRank");
        urls.put(GET_YOUXUAN_LIST, "1/preferred/list");
        urls.put(GET_YOUXUAN_DETAIL, "1/preferred/detail");
        urls.put(GET_YOUXUAN_SHARE, "1/preferred/share");
        urls.put(GET_FISSION_SHARE, "1/distribute/share");
        urls.put(GET_TOPIC_CATEGORY, "1/index/getListCatetory");
        urls.put(GET_SUBSIDY_LIST, "1/distribute/subsidy");
        urls.put(XSJ_AGENT_APPLY, "1/probation/apply");
        urls.put(CREATE_ORDER, "1/probation/createOrder");
        urls.put(GET_APPLY_RESULT_XSJ, "1/distribute/applyResult");
        urls.put(APPLY_TUAN_XSJ, "1/distribute/apply");
        urls.put(APPLY_JIANXI_RESULT, "1/probation/appResult");
        urls.put(GET_MINI_SHARE, "1/user/getMiniAppQrcode");
        // The PDD codes 704, 705 and 707 map under "1/pdd/".
        urls.put(GET_PDD_LIST, "1/pdd/list");
        urls.put(GET_PDD_DETAIL, "1/pdd/detail");
        urls.put(GET_PDD_SHARE, "1/pdd/share");

        // Code 708, the highest offset in use at 196, maps to "1/distribute/overView". A new code
        // would take the next unused offset.
        urls.put(GET_AGENT_INFO, "1/distribute/overView");

    }

    public static String getUrlByReqCode(final int reqCode) {
        // If the code has no entry, SparseArray.get returns null, and string concatenation turns
        // it into the text "null". The method then returns the base URL followed by "null" instead
        // of throwing, so callers must pass a code that was put into the table.
        return Config.getInstance().isDebugMode() ? DEBUG_BASE_URL + urls.get(reqCode) :
                BASE_URL + urls.get(reqCode);
    }
}
