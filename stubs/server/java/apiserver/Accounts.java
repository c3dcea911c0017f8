// Stand-in for the app's servers: the account API (salt and SMS codes, captcha, register, login, sessions,
// profile, passwords, device binding, push server address, notification settings, invite codes, location,
// feedback, uploaded images, gold balance), computed from the requests and kept in memory.
package apiserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

final class Accounts {

    /** Where /api/push/server sends the app: the XMPP server on this machine (stubs/xmpp). */
    static final String PUSH_HOST = "push.learning.example";
    static final int PUSH_PORT = 5222;
    /** Where uploaded images are served back (GET), followed by their name. */
    static final String UPLOADS = "/uploads/";
    static final String UPLOAD_URL = "http://webapi.study-app.example" + UPLOADS;
    /** How many users may give one user's invite code. */
    static final int INVITE_LIMIT = 10;

    /** The image types an upload may be, with the extension its URL gets. */
    private static final Map<String, String> IMAGE_EXTENSIONS = Map.of("image/jpeg", "jpg", "image/png", "png",
            "image/gif", "gif");
    /** sys_config_type (as MessageNotifyActivity sends it) → the UserInfo field it switches. */
    private static final Map<String, String> SYS_CONFIGS = Map.of("2", "question_answer_voice_config",
            "3", "operation_push_config", "4", "hottopic_push_config", "5", "my_entertopic_msg_config",
            "6", "my_answer_msg_config", "7", "my_ask_msg_config", "8", "communication_msg_config",
            "9", "hotspecial_push_config");

    /** Profile fields updatePerInfo_v2_0 may set: the UserInfo fields that hold numbers, and those that hold text. */
    private static final String[] NUMBER_FIELDS = { "gender", "province_id", "city_id", "area_id", "edu_grade_id" };
    private static final String[] TEXT_FIELDS = { "loginname", "name", "edu_province", "edu_city", "edu_area",
            "edu_school", "edu_school_id", "edu_grade", "edu_class", "profile_image_url" };

    /** The segments (a to g as bits 0 to 6) lit for each digit on the captcha image. */
    private static final int[] SEGMENTS = { 0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F };
    /** x, y, width, height of segments a to g in a 20 x 36 digit cell. */
    private static final int[][] SEGMENT_RECTS = { { 2, 0, 16, 4 }, { 16, 2, 4, 16 }, { 16, 18, 4, 16 },
            { 2, 32, 16, 4 }, { 0, 18, 4, 16 }, { 0, 2, 4, 16 }, { 2, 16, 16, 4 } };

    final Random random = new Random();
    /** mobile → salt_code; made on the first getSaltcodeByMobile for the mobile and kept. */
    final Map<String, String> salts = new HashMap<String, String>();
    /** mobile → the SMS code last sent, until register or setpassword uses it. */
    final Map<String, String> smsCodes = new HashMap<String, String>();
    /** cipher (the verify_code_token cookie) → the code drawn on that captcha, until it is checked. */
    final Map<String, String> captchas = new HashMap<String, String>();
    final Map<String, Long> captchaTimes = new HashMap<String, Long>();
    String lastCaptcha;
    /** mobile → user. */
    final Map<String, User> users = new HashMap<String, User>();
    /** token (also the calsazo_club cookie value) → user. */
    final Map<String, User> sessions = new HashMap<String, User>();
    /** dev_id → user_id of the user it was bound for ("" if bound while logged out). */
    final Map<String, String> devices = new HashMap<String, String>();
    int lastUserId = 10000;
    /** name (number and extension) → the bytes of an uploaded image. */
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    int lastUploadId;
    /** The feedback texts sent, oldest first. */
    final List<String> feedback = new ArrayList<String>();

    static final class User {
        String mobile;
        String userId;
        /** As register, setpassword or updatepassword sent it: CommonUtils.encryptPassword(pwd, salt_code). */
        String password;
        final JsonObject profile = new JsonObject();
        /** End of the membership (ms), 0 if the user never was a member. */
        long memberUntil;
        /** Gold balance, as student_total_gold answers it; only ApiServer.creditGold adds to it. */
        int gold;
        /** The last position coordinatesUpdate sent. */
        double latitude;
        double longitude;
    }

    static void addRoutes(Map<String, ApiServer.Endpoint> routes) {
        routes.put("/api/user/getSaltcodeByMobile", r -> ApiServer.accounts.saltCode(r));
        routes.put("/smssec/verifyCodeService/genVerifyCodeImage", r -> ApiServer.accounts.captchaImage(r));
        routes.put("/api/user/verifycode_image", r -> ApiServer.accounts.checkCaptcha(r));
        routes.put("/api/user/getUserByMobile_v2_0", r -> ApiServer.accounts.userByMobile(r));
        routes.put("/api/user/register_v2_0", r -> ApiServer.accounts.register(r));
        routes.put("/api/user/login_v2_0", r -> ApiServer.accounts.login(r));
        routes.put("/api/user/islogin", r -> ApiServer.accounts.isLogin(r));
        routes.put("/api/user/logout", r -> ApiServer.accounts.logout(r));
        routes.put("/api/user/getPerInfo", r -> ApiServer.accounts.perInfo(r));
        routes.put("/api/user/updatePerInfo_v2_0", r -> ApiServer.accounts.updatePerInfo(r));
        routes.put("/api/user/setpassword_v2.0", r -> ApiServer.accounts.setPassword(r));
        routes.put("/api/user/updatepassword_v2_0", r -> ApiServer.accounts.updatePassword(r));
        routes.put("/api/device/bind", r -> ApiServer.accounts.bindDevice(r));
        routes.put("/api/push/server", r -> ApiServer.accounts.pushServer(r));
        routes.put("/api/user/userSysConfig", r -> ApiServer.accounts.sysConfig(r));
        routes.put("/api/user/invited_code", r -> ApiServer.accounts.checkInvitedCode(r));
        routes.put("/api/user/canUseInvitedcode", r -> ApiServer.accounts.canUseInvitedCode(r));
        routes.put("/api/user/coordinatesUpdate", r -> ApiServer.accounts.updateLocation(r));
        routes.put("/api/account/question_v2", r -> ApiServer.accounts.feedback(r));
        routes.put("/api/file/uploadupy_v2", r -> ApiServer.accounts.upload(r));
        routes.put(UPLOADS, r -> ApiServer.accounts.uploaded(r));
        routes.put("/payment/api/student_total_gold", r -> ApiServer.accounts.totalGold(r));
    }

    /** The user of the session the request carries (token field or calsazo_club cookie), or null. */
    User user(Request request) {
        for (String key : request.sessionKeys()) {
            User user = sessions.get(key);
            if (user != null) {
                return user;
            }
        }
        return null;
    }

    static Reply notLoggedIn() {
        return Reply.fail(401, 401, "未登录");
    }

    /** An 11-digit number starting with 1 (the length the app's forms ask for). */
    static boolean validMobile(String mobile) {
        return mobile.length() == 11 && mobile.charAt(0) == '1' && mobile.chars().allMatch(Character::isDigit);
    }

    /** mobile, type (1 register, 2 login, 3 reset password): the mobile's salt_code; types 1 and 3 also send a new SMS code. */
    Reply saltCode(Request request) {
        String mobile = request.param("mobile");
        if (!validMobile(mobile)) {
            return Reply.fail(-7, "手机号不合法");
        }
        String salt = salts.computeIfAbsent(mobile, m -> digits(16));
        String type = request.param("type");
        if (type.equals("1") || type.equals("3")) {
            smsCodes.put(mobile, digits(6));
        }
        JsonObject result = new JsonObject();
        result.addProperty("salt_code", salt);
        return Reply.ok(result);
    }

    /** A PNG of a new 4-digit code; the cookie verify_code_token names it for verifycode_image. */
    Reply captchaImage(Request request) throws IOException {
        String code = digits(4);
        String cipher = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        captchas.put(cipher, code);
        captchaTimes.put(cipher, System.currentTimeMillis());
        lastCaptcha = cipher;
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 100; x++) {
                image.setRGB(x, y, 0xFFFFFF);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            int lit = SEGMENTS[code.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((lit & (1 << s)) != 0) {
                    int[] r = SEGMENT_RECTS[s];
                    for (int y = r[1]; y < r[1] + r[3]; y++) {
                        for (int x = r[0]; x < r[0] + r[2]; x++) {
                            image.setRGB(6 + i * 24 + x, 2 + y, 0x202060);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Reply(200, "image/png", png.toByteArray()).header("Set-Cookie", "verify_code_token=" + cipher + "; Path=/");
    }

    /** cipherCode, code, ignoreCase, expireTime (ms): 0 when code is the one drawn for cipherCode, in time. */
    Reply checkCaptcha(Request request) {
        String cipher = request.param("cipherCode");
        String code = captchas.get(cipher);
        if (code == null) {
            return Reply.fail(-1, "验证码已失效");
        }
        String sent = request.param("code");
        boolean same = request.param("ignoreCase").equals("true") ? code.equalsIgnoreCase(sent) : code.equals(sent);
        if (!same) {
            return Reply.fail(-1, "验证码错误");
        }
        captchas.remove(cipher);
        long issued = captchaTimes.remove(cipher);
        String expire = request.param("expireTime");
        if (!expire.isEmpty() && System.currentTimeMillis() - issued > Long.parseLong(expire)) {
            return Reply.fail(-1, "验证码已失效");
        }
        return Reply.ok(null);
    }

    /** mobile: status 0 and is_init_passwd when registered, -7 for a malformed number, 1 when not registered. */
    Reply userByMobile(Request request) {
        String mobile = request.param("mobile");
        if (!validMobile(mobile)) {
            return Reply.fail(-7, "手机号不合法");
        }
        User user = users.get(mobile);
        if (user == null) {
            return Reply.fail(1, "手机号未注册");
        }
        JsonObject result = new JsonObject();
        result.addProperty("is_init_passwd", user.password != null && !user.password.isEmpty());
        return Reply.ok(result);
    }

    /** mobile, password, verify_code: stores a new user when the SMS code matches; logs it in. */
    Reply register(Request request) {
        String mobile = request.param("mobile");
        if (!validMobile(mobile)) {
            return Reply.fail(-7, "手机号不合法");
        }
        if (users.containsKey(mobile)) {
            return Reply.fail(-8, "用户已存在");
        }
        Reply wrong = checkSmsCode(mobile, request.param("verify_code"));
        if (wrong != null) {
            return wrong;
        }
        if (request.param("password").isEmpty()) {
            return Reply.fail(-1, "密码不能为空");
        }
        User user = new User();
        user.mobile = mobile;
        user.userId = String.valueOf(++lastUserId);
        user.password = request.param("password");
        initProfile(user);
        users.put(mobile, user);
        smsCodes.remove(mobile);
        return newSession(user);
    }

    /** mobile, password: a new session when the password is the one stored (compared ignoring case). */
    Reply login(Request request) {
        User user = users.get(request.param("mobile"));
        if (user == null) {
            return Reply.fail(-1, "用户不存在");
        }
        if (user.password == null || !user.password.equalsIgnoreCase(request.param("password"))) {
            return Reply.fail(-1, "密码错误");
        }
        return newSession(user);
    }

    Reply isLogin(Request request) {
        JsonObject result = new JsonObject();
        result.addProperty("is_login", user(request) != null);
        return Reply.ok(result);
    }

    /** Ends the request's session; the answer's token is empty (no session). */
    Reply logout(Request request) {
        User user = user(request);
        if (user == null) {
            return notLoggedIn();
        }
        for (String key : request.sessionKeys()) {
            sessions.remove(key);
        }
        JsonObject result = new JsonObject();
        result.addProperty("token", "");
        return Reply.ok(result);
    }

    Reply perInfo(Request request) {
        User user = user(request);
        if (user == null) {
            return notLoggedIn();
        }
        return Reply.ok(profile(user));
    }

    /** Stores the profile fields sent (NUMBER_FIELDS, TEXT_FIELDS); others are not profile fields. */
    Reply updatePerInfo(Request request) {
        User user = user(request);
        if (user == null) {
            return notLoggedIn();
        }
        for (String field : NUMBER_FIELDS) {
            if (request.params.containsKey(field)) {
                try {
                    user.profile.addProperty(field, Integer.parseInt(request.param(field)));
                } catch (NumberFormatException e) {
                    return Reply.fail(-1, field + " 不是数字");
                }
            }
        }
        for (String field : TEXT_FIELDS) {
            if (request.params.containsKey(field)) {
                user.profile.addProperty(field, request.param(field));
            }
        }
        return Reply.ok(profile(user));
    }

    /** mobile, password, verify_code (buz_type 3): sets the password when the SMS code matches; logs the user in. */
    Reply setPassword(Request request) {
        String mobile = request.param("mobile");
        User user = users.get(mobile);
        if (user == null) {
            return Reply.fail(-1, "用户不存在");
        }
        Reply wrong = checkSmsCode(mobile, request.param("verify_code"));
        if (wrong != null) {
            return wrong;
        }
        if (request.param("password").isEmpty()) {
            return Reply.fail(-1, "密码不能为空");
        }
        user.password = request.param("password");
        smsCodes.remove(mobile);
        return newSession(user);
    }

    /** oldPassword, password, confirmPassword: for the session's user, when oldPassword is the stored one. */
    Reply updatePassword(Request request) {
        User user = user(request);
        if (user == null) {
            return notLoggedIn();
        }
        if (user.password == null || !user.password.equalsIgnoreCase(request.param("oldPassword"))) {
            return Reply.fail(-1, "原密码错误");
        }
        String password = request.param("password");
        if (password.isEmpty() || !password.equalsIgnoreCase(request.param("confirmPassword"))) {
            return Reply.fail(-1, "两次密码不一致");
        }
        user.password = password;
        return Reply.ok(null);
    }

    /** dev_id (isnew is not kept): remembers the device, for the session's user if there is one (their deviceid). */
    Reply bindDevice(Request request) {
        String devId = request.param("dev_id");
        if (devId.isEmpty()) {
            return Reply.fail(-1, "dev_id 为空");
        }
        User user = user(request);
        devices.put(devId, user == null ? "" : user.userId);
        if (user != null) {
            user.profile.addProperty("deviceid", devId);
        }
        JsonObject result = new JsonObject();
        result.addProperty("dev_id", devId);
        return Reply.ok(result);
    }

    Reply pushServer(Request request) {
        JsonObject result = new JsonObject();
        result.addProperty("serverHost", PUSH_HOST);
        result.addProperty("serverPort", PUSH_PORT);
        result.addProperty("serviceName", PUSH_HOST);
        return Reply.ok(result);
    }

    /** sys_config_type (2 to 9), sys_config_value ("1" on, "0" off): switches the session user's setting. */
    Reply sysConfig(Request request) {
        User user = user(request);
        if (user == null) {
            return notLoggedIn();
        }
        String field = SYS_CONFIGS.get(request.param("sys_config_type"));
        String value = request.param("sys_config_value");
        if (field == null || !(value.equals("0") || value.equals("1"))) {
            return Reply.fail(-1, "设置项不存在");
        }
        user.profile.addProperty(field, value.equals("1"));
        return Reply.ok(null);
    }

    /** code: another user's invite_code, taken as the session user's invited_code (once, while it has room). */
    Reply checkInvitedCode(Request request) {
        User user = user(request);
        if (user == null) {
            return notLoggedIn();
        }
        if (!user.profile.get("invited_code").getAsString().isEmpty()) {
            return Reply.fail(-1, "已经填写过邀请码");
        }
        String code = request.param("code");
        User inviter = null;
        for (User u : users.values()) {
            if (u.profile.get("invite_code").getAsString().equals(code)) {
                inviter = u;
            }
        }
        if (inviter == null) {
            return Reply.fail(-1, "邀请码不存在");
        }
        if (inviter == user) {
            return Reply.fail(-1, "不能填写自己的邀请码");
        }
        if (invitees(code) >= INVITE_LIMIT) {
            return Reply.fail(-1, "该邀请码的邀请人数已满");
        }
        user.profile.addProperty("invited_code", code);
        return Reply.ok(null);
    }

    /** The session user's invite_code, and flag: fewer than INVITE_LIMIT users have given it. */
    Reply canUseInvitedCode(Request request) {
        User user = user(request);
        if (user == null) {
            return notLoggedIn();
        }
        String code = user.profile.get("invite_code").getAsString();
        JsonObject result = new JsonObject();
        result.addProperty("flag", invitees(code) < INVITE_LIMIT);
        result.addProperty("invite_code", code);
        return Reply.ok(result);
    }

    /** latitude, longitude: kept as the session user's position. */
    Reply updateLocation(Request request) {
        User user = user(request);
        if (user == null) {
            return notLoggedIn();
        }
        try {
            double latitude = Double.parseDouble(request.param("latitude"));
            user.longitude = Double.parseDouble(request.param("longitude"));
            user.latitude = latitude;
        } catch (NumberFormatException e) {
            return Reply.fail(-1, "坐标不是数字");
        }
        return Reply.ok(null);
    }

    /** content (dev_id and contact are not kept): stored for ApiServer.feedback(). */
    Reply feedback(Request request) {
        String content = request.param("content");
        if (content.trim().isEmpty()) {
            return Reply.fail(-1, "反馈内容不能为空");
        }
        feedback.add(content);
        return Reply.ok(null);
    }

    /** userfile (a JPEG, PNG or GIF; buz is not kept): stores it and answers the URL it is served at. */
    Reply upload(Request request) throws IOException {
        if (user(request) == null) {
            return notLoggedIn();
        }
        byte[] data = request.files.get("userfile");
        if (data == null) {
            return Reply.fail(-1, "没有上传文件");
        }
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(data));
        String extension = type == null ? null : IMAGE_EXTENSIONS.get(type);
        if (extension == null) {
            return Reply.fail(-1, "只能上传图片");
        }
        String name = ++lastUploadId + "." + extension;
        uploads.put(name, data);
        if (request.params.containsKey("from")) {
            // A question photo (QuestionDetailActivity sends "from"): searched in the question bank.
            return ApiServer.questions.ask(user(request), UPLOAD_URL + name, data);
        }
        JsonObject result = new JsonObject();
        result.addProperty("url", UPLOAD_URL + name);
        return Reply.ok(result);
    }

    /** GET /uploads/<name>: the bytes stored under that name. */
    Reply uploaded(Request request) {
        String name = request.path.substring(UPLOADS.length());
        byte[] data = uploads.get(name);
        if (data == null) {
            return Reply.fail(404, 404, "no such file: " + name);
        }
        return new Reply(200, URLConnection.guessContentTypeFromName(name), data);
    }

    Reply totalGold(Request request) {
        User user = user(request);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalGold", user.gold);
        return Reply.ok(result);
    }

    /** How many users have given this invite code. */
    private int invitees(String code) {
        int count = 0;
        for (User u : users.values()) {
            if (u.profile.get("invited_code").getAsString().equals(code)) {
                count++;
            }
        }
        return count;
    }

    /** null when code is the SMS code last sent to mobile, else the failure to answer. */
    private Reply checkSmsCode(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent == null) {
            return Reply.fail(-1, "请先获取验证码");
        }
        if (!sent.equals(code)) {
            return Reply.fail(-1, "验证码错误");
        }
        return null;
    }

    /** A new session for the user: token in the result, and the same value as the calsazo_club cookie. */
    private Reply newSession(User user) {
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        sessions.put(token, user);
        JsonObject result = new JsonObject();
        result.addProperty("userid", user.userId);
        result.addProperty("token", token);
        result.addProperty("islogin", true);
        return Reply.ok(result).header("Set-Cookie", Request.SESSION_COOKIE + "=" + token + "; Path=/");
    }

    private void initProfile(User user) {
        JsonObject p = user.profile;
        p.addProperty("user_id", user.userId);
        p.addProperty("mobile", user.mobile);
        p.addProperty("is_mobilebind", true);
        for (String field : NUMBER_FIELDS) {
            p.addProperty(field, 0);
        }
        // -1: not set, as the personal page reads it.
        p.addProperty("gender", -1);
        for (String field : TEXT_FIELDS) {
            p.addProperty(field, "");
        }
        p.addProperty("deviceid", "");
        p.addProperty("invite_code", Integer.toString(Integer.parseInt(user.userId), 36).toUpperCase());
        p.addProperty("invited_code", "");
        p.addProperty("vip_type", "1");
        p.addProperty("vip_expire_time", 0L);
        for (String config : new String[] { "communication_msg_config", "my_ask_msg_config", "my_answer_msg_config",
                "my_entertopic_msg_config", "hotspecial_push_config", "hottopic_push_config", "operation_push_config",
                "question_answer_voice_config", "score_push_config" }) {
            p.addProperty(config, true);
        }
    }

    /** The stored profile, with is_info_complete: name, grade and school are all set. */
    private static JsonObject profile(User user) {
        JsonObject p = user.profile.deepCopy();
        if (user.memberUntil > 0) {
            // 3 a member, 4 a membership that has run out.
            p.addProperty("vip_type", System.currentTimeMillis() < user.memberUntil ? "3" : "4");
            p.addProperty("vip_expire_time", user.memberUntil);
        }
        p.add("is_info_complete", new JsonPrimitive(!p.get("loginname").getAsString().isEmpty()
                && !p.get("edu_grade").getAsString().isEmpty() && !p.get("edu_school").getAsString().isEmpty()));
        return p;
    }

    private String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append((char) ('0' + random.nextInt(10)));
        }
        return sb.toString();
    }
}
