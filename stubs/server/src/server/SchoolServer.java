// 替身：应用所连的学校服务器（中心目录与各校服务器）无法获得，这是依据应用的调用写成的小型可运行替代品，仅供测试与本机调试。
// 数据在内存中，启动时从 seed.json 载入；不校验 mac。
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Runs a local HTTP server whose handle method, synchronized on this object, serves generated
 * images under /files/, HTML pages under /pages/, and JSON services at the central path or at
 * /school/<id>/mobile.do. Each request's param JSON comes from the query string, a form body or a
 * multipart part. The reply method picks the lambda registered under its serviceno, checks that
 * the number suits the address, and wraps either the result or a Fail's code and message in a
 * recode/remsg/result object. At startup, relative day offsets in the seed become yyyyMMddHHmmss
 * strings, and each card's trades get running balances, newest first.
 */
public class SchoolServer {
	private static final String CENTRAL = "/txiao_phone_zong/mobile.do";
	private static final Pattern SCHOOL_PATH = Pattern.compile("/school/([^/]+)/mobile\\.do");
	private static final DateTimeFormatter YMDHMS = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
	private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
	private static final String[] TRADE_NAMES = {"", "充值", "补助", "消费"};

	private final HttpServer http;
	private final JsonObject seed;
	private final List<JsonObject> schools = new ArrayList<>();
	private final Map<String, JsonObject> sessions = new HashMap<>();
	private final Map<String, String[]> sms = new HashMap<>(); // 手机号 -> {验证码, 过期时刻}
	private final Map<String, String> lastSms = new HashMap<>();
	private final Map<String, byte[]> files = new HashMap<>();
	private final Map<String, JsonObject> lastParams = new HashMap<>();
	private final Map<String, Service> services = new HashMap<>();
	private final Random random = new Random();
	private int nextUserid = 30001;
	private int uploads;

	// 业务错误：回复其 recode 与中文 remsg
	static class Fail extends RuntimeException {
		final String code;

		Fail(String msg) {
			this("000001", msg);
		}

		Fail(String code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	interface Service {
		JsonObject run(Req r);
	}

	// 一次请求：参数、会话、所在学校（中心地址为 null）、上传的文件
	class Req {
		JsonObject p;
		String sid, base;
		JsonObject school;
		byte[] file;

		String get(String k) {
			return str(p, k);
		}

		// 由 sessionid 请求头认出学生
		JsonObject me() {
			JsonObject st = sid == null ? null : sessions.get(sid);
			if (st == null)
				throw new Fail("000002", "请先登录");
			return st;
		}

		// 中心地址的请求带 schoolid、userid
		JsonObject user() {
			if (p.has("schoolid"))
				for (JsonObject st : objs(school(get("schoolid")), "students"))
					if (str(st, "userid").equals(get("userid")))
						return st;
			if (sid != null && sessions.containsKey(sid))
				return sessions.get(sid);
			throw new Fail("用户不存在");
		}

		String url(String path) {
			return base + path;
		}

		String file(String name) {
			return name.isEmpty() ? "" : url("/files/" + name);
		}
	}

	public static SchoolServer start(int port) throws IOException {
		return new SchoolServer(port);
	}

	private SchoolServer(int port) throws IOException {
		seed = loadSeed();
		prepare();
		register();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public String centralUrl() {
		return "http://127.0.0.1:" + getPort() + CENTRAL;
	}

	public void stop() {
		http.stop(0);
	}

	// 最近一次发给该手机号的验证码
	public synchronized String smsCode(String phone) {
		return lastSms.get(phone);
	}

	// 某项服务最近一次收到的参数
	public synchronized JsonObject lastParam(String serviceno) {
		return lastParams.get(serviceno);
	}

	public static void main(String[] args) throws IOException {
		SchoolServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println(s.centralUrl());
	}

	// ---------- 载入种子数据 ----------

	private static JsonObject loadSeed() throws IOException {
		InputStream in = SchoolServer.class.getResourceAsStream("/seed.json");
		if (in == null)
			in = new FileInputStream("stubs/server/resources/seed.json");
		try (Reader rd = new InputStreamReader(in, UTF_8)) {
			return JsonParser.parseReader(rd).getAsJsonObject();
		}
	}

	// 相对日期换成 yyyyMMddHHmmss，算出每笔交易后的余额，生成种子图片
	private void prepare() throws IOException {
		for (JsonObject sc : objs(seed, "schools")) {
			schools.add(sc);
			image(str(sc, "logo"));
			for (JsonObject n : objs(sc, "notices"))
				image(str(n, "photo"));
			for (JsonObject h : objs(sc, "hot"))
				image(str(h, "photo"));
			for (JsonObject c : objs(sc, "cards")) {
				List<JsonObject> list = new ArrayList<>();
				for (JsonElement e : c.getAsJsonArray("trades")) {
					JsonArray a = e.getAsJsonArray();
					list.add(obj("type", a.get(0).getAsString(), "transfertime", daysAgo(a.get(1).getAsInt(), a.get(2).getAsString()),
							"fee", a.get(3).getAsString(), "devicename", a.get(4).getAsString(), "deviceposition", a.get(5).getAsString(),
							"isdraw", a.size() > 6 ? a.get(6).getAsString() : "2", "cardsn", str(c, "cardsn"), "state", "1"));
				}
				long left = num(c, "balance");
				for (JsonObject t : desc(list, "transfertime")) {
					t.addProperty("usableleft", String.valueOf(left));
					left -= effect(t);
				}
				c.add("trades", toArr(list));
			}
			for (JsonObject st : objs(sc, "students")) {
				st.addProperty("schoolid", str(sc, "id"));
				image(str(st, "photo"));
				JsonArray days = new JsonArray(), rooms = new JsonArray(), gates = new JsonArray();
				for (JsonElement e : st.getAsJsonArray("daysigns"))
					days.add(obj("signtime", daysAgo(e.getAsInt(), "0820")));
				for (JsonElement e : st.getAsJsonArray("roomsigns")) {
					JsonArray a = e.getAsJsonArray();
					rooms.add(obj("signtime", daysAgo(a.get(0).getAsInt(), a.get(1).getAsString())));
				}
				for (JsonElement e : st.getAsJsonArray("schoolsigns")) {
					JsonArray a = e.getAsJsonArray();
					gates.add(obj("type", a.get(2).getAsString(), "signtime", daysAgo(a.get(0).getAsInt(), a.get(1).getAsString())));
				}
				st.add("daysigns", days);
				st.add("roomsigns", rooms);
				st.add("schoolsigns", gates);
			}
		}
	}

	// 种子里的图片：按名字生成一张小图
	private void image(String name) throws IOException {
		if (name.isEmpty())
			return;
		BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f)));
		g.fillRect(0, 0, 120, 120);
		g.setColor(Color.WHITE);
		g.fillOval(30, 30, 60, 60);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, name.endsWith(".png") ? "png" : "jpg", out);
		files.put(name, out.toByteArray());
	}

	// ---------- 各项服务 ----------

	private void register() {
		// 中心：所有学校
		services.put("20011001", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject sc : schools)
				l.add(site(r, sc));
			return list(l);
		});
		// 中心：按手机号查学生所在学校及其服务器地址
		services.put("20011004", r -> {
			JsonObject st = byPhone(r.get("phone"));
			if (st == null)
				throw new Fail("该手机号未注册");
			return site(r, schoolOf(st));
		});
		// 中心：学校简介
		services.put("20011006", r -> obj("content", str(school(r.get("schoolid")), "intro")));
		// 中心：功能菜单
		services.put("20011007", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonElement e : school(r.get("schoolid")).getAsJsonArray("menu"))
				l.add(obj("code", e.getAsString(), "name", str(seed.getAsJsonObject("menunames"), e.getAsString())));
			return list(l);
		});
		// 中心：我的任务
		services.put("20011008", r -> {
			JsonObject st = r.user();
			JsonArray base = new JsonArray(), mine = new JsonArray();
			for (JsonObject t : objs(seed, "basetasks"))
				base.add(task(st, t));
			for (JsonObject t : objs(seed, "daytasks"))
				mine.add(task(st, t));
			return obj("basetasklist", base, "mytasklist", mine);
		});
		// 中心：校园调查
		services.put("20011010", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject q : objs(schoolOf(r.user()), "surveys"))
				l.add(obj("id", str(q, "id"), "title", str(q, "title"), "url", r.url("/pages/" + str(q, "id") + ".html"), "publishtime", str(q, "publishtime")));
			return list(desc(l, "publishtime"));
		});
		// 中心：热门活动（ishot 为 1 时只列热门）
		services.put("20011011", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject h : objs(schoolOf(r.user()), "hot"))
				if (!"1".equals(r.get("ishot")) || "1".equals(str(h, "ishot")))
					l.add(obj("id", str(h, "id"), "title", str(h, "title"), "url", r.url("/pages/" + str(h, "id") + ".html"),
							"photo", r.file(str(h, "photo")), "publishtime", str(h, "publishtime")));
			return list(desc(l, "publishtime"));
		});
		// 中心：签到提醒（今天的课程任务、宿舍签到、最近的进出校记录）
		services.put("20011012", r -> {
			JsonObject st = r.user();
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject t : tasks(st)) {
				if ("2".equals(str(t, "offstatus")))
					continue;
				boolean in = "1".equals(str(t, "signtype"));
				l.add(obj("type", "1", "title", in ? "课程签到提醒" : "课程签退提醒", "time", str(t, in ? "starttime" : "endtime"),
						"content", str(t, "subjectname") + " " + hm(str(t, "starttime")) + "~" + hm(str(t, "endtime")) + " "
								+ str(t, "classroomname") + (in ? "，请按时签到" : "，下课后请签退")));
			}
			if (!signedToday(st, "roomsigns"))
				l.add(obj("type", "2", "title", "宿舍签到提醒", "content", "今天还没有进行宿舍签到，请在22:30前完成", "time", today() + "223000"));
			for (JsonObject s : first(desc(objs(st, "schoolsigns"), "signtime"), 3)) {
				boolean in = "1".equals(str(s, "type"));
				l.add(obj("type", "3", "title", in ? "进校记录" : "离校记录", "time", str(s, "signtime"),
						"content", "您于" + longTime(str(s, "signtime")) + (in ? "进入校园" : "离开校园")));
			}
			return list(l);
		});
		// 中心：校园卡速递（余额不足与最近的交易）
		services.put("20011013", r -> {
			JsonObject st = r.user();
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject c : cardsOf(st))
				if ("1".equals(str(c, "state")) && num(c, "balance") < 2000)
					l.add(obj("type", "0", "title", "余额不足提醒", "time", now(), "fee", str(c, "balance"), "cardno", str(c, "cardsn"),
							"content", "您的校园卡余额仅剩" + yuan(num(c, "balance")) + "元，请及时充值"));
			for (JsonObject t : first(tradesOf(st, "", false), 10)) {
				int type = Integer.parseInt(str(t, "type"));
				l.add(obj("type", str(t, "type"), "title", TRADE_NAMES[type] + "提醒", "time", str(t, "transfertime"), "fee", str(t, "fee"),
						"cardno", str(t, "cardsn"), "content", "您的校园卡于" + longTime(str(t, "transfertime")) + "在" + str(t, "devicename")
								+ TRADE_NAMES[type] + yuan(num(t, "fee")) + "元，余额" + yuan(num(t, "usableleft")) + "元"));
			}
			return list(l);
		});
		// 中心：用户协议
		services.put("20011014", r -> obj("content", str(seed, "protocol")));
		// 中心：每日签到，加积分
		services.put("20011015", r -> {
			JsonObject st = r.user();
			if (signedToday(st, "daysigns"))
				throw new Fail("今日已签到");
			String t = now();
			arr(st, "daysigns").add(obj("signtime", t, "longitude", r.get("longitude"), "latitude", r.get("latitude"), "location", r.get("location")));
			st.addProperty("jifen", String.valueOf(num(st, "jifen") + num(seed, "signjifen")));
			return obj("signtime", t, "jifen", str(st, "jifen"));
		});
		// 中心：某月的签到日，totalsign 为累计签到次数
		services.put("20011016", r -> {
			JsonObject st = r.user();
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject s : month(objs(st, "daysigns"), r.get("month")))
				l.add(pick(s, "signtime"));
			return list(l, "totalsign", arr(st, "daysigns").size(), "jifen", str(st, "jifen"));
		});

		// 学校：注册
		services.put("10011002", r -> {
			String phone = r.get("phone");
			if (phone.isEmpty() || r.get("loginpwd").isEmpty())
				throw new Fail("账号、密码不能为空");
			if (byPhone(phone) != null)
				throw new Fail("该手机号已注册");
			checkSms(phone, r.get("smscode"));
			JsonObject st = obj("userid", nextUserid++, "schoolid", str(r.school, "id"), "phone", phone, "loginpwd", r.get("loginpwd").toLowerCase(),
					"nickname", "", "name", "", "studentno", "", "isbandykt", "2", "photo", "", "jifen", "0", "dorm", str(r.school, "dorm"), "tradepwd", "");
			arr(r.school, "students").add(st);
			return student(r, st, login(st));
		});
		// 学校：登录
		services.put("10011003", r -> {
			JsonObject st = byPhone(r.get("phone"));
			if (st == null || !str(st, "schoolid").equals(str(r.school, "id")))
				throw new Fail("该手机号未注册");
			if (!str(st, "loginpwd").equalsIgnoreCase(r.get("loginpwd")))
				throw new Fail("密码错误");
			return student(r, st, login(st));
		});
		// 修改用户名
		services.put("10011005", r -> {
			JsonObject st = r.me();
			if (r.get("nickname").trim().isEmpty())
				throw new Fail("用户名不能为空");
			st.addProperty("nickname", r.get("nickname").trim());
			return obj("nickname", str(st, "nickname"));
		});
		// 课程签到/签退
		services.put("10011007", r -> {
			JsonObject st = r.me();
			String id = r.get("classroomcourseid"), type = r.get("signtype");
			if (!type.equals("1") && !type.equals("2"))
				throw new Fail("签到类型不正确");
			JsonObject task = null;
			for (JsonObject t : tasks(st))
				if (str(t, "classroomcourseid").equals(id))
					task = t;
			if (task == null)
				throw new Fail("今天没有这节课");
			if (courseSign(st, id, type) != null)
				throw new Fail(type.equals("1") ? "已签到" : "已签退");
			if (type.equals("2") && courseSign(st, id, "1") == null)
				throw new Fail("请先签到");
			checkSign(r, place(schoolOf(st), str(task, "place")));
			JsonObject rec = sign(r, "classroomcourseid", id, "signtype", type);
			arr(st, "coursesigns").add(rec);
			return rec;
		});
		// 某天的课程
		services.put("10011009", r -> {
			JsonObject st = r.me();
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject c : courses(schoolOf(st), LocalDate.parse(r.get("date"), YMD)))
				l.add(pick(c, "starttime", "endtime", "subjectname", "teachername", "classroomname"));
			return list(l);
		});
		// 校园频道：type 0 为全部（新闻与公告），其他值只列该类；pageNo 从 1 起
		services.put("10011013", r -> {
			List<JsonObject> all = new ArrayList<>();
			for (JsonObject n : objs(schoolOf(r.me()), "notices"))
				if ("0".equals(r.get("type")) || str(n, "type").equals(r.get("type"))) {
					JsonObject o = pick(n, "id", "title", "type", "publishtime", "content");
					o.addProperty("photo", r.file(str(n, "photo")));
					all.add(o);
				}
			int no = Math.max(1, (int) num(r.p, "pageNo")), size = r.get("pageSize").isEmpty() ? 10 : (int) num(r.p, "pageSize");
			desc(all, "publishtime");
			return list(all.subList(Math.min(all.size(), (no - 1) * size), Math.min(all.size(), no * size)), "total", all.size());
		});
		// 修改密码
		services.put("10011015", r -> {
			JsonObject st = r.me();
			if (!str(st, "loginpwd").equalsIgnoreCase(r.get("oldpwd")))
				throw new Fail("原密码错误");
			if (r.get("newpwd").isEmpty())
				throw new Fail("新密码不能为空");
			st.addProperty("loginpwd", r.get("newpwd").toLowerCase());
			return new JsonObject();
		});
		// 意见反馈
		services.put("10011016", r -> {
			JsonObject st = r.me();
			if (r.get("content").trim().isEmpty())
				throw new Fail("反馈内容不能为空");
			arr(schoolOf(st), "feedback").add(obj("userid", str(st, "userid"), "content", r.get("content"), "time", now()));
			System.out.println("[SchoolServer] 反馈 " + str(st, "userid") + "：" + r.get("content"));
			return new JsonObject();
		});
		// 短信验证码：type 1 注册、2 忘记密码、3 换手机号、4 绑定校园卡
		services.put("10011017", r -> {
			String phone = r.get("phone"), type = r.get("type");
			if (phone.isEmpty())
				throw new Fail("手机号不能为空");
			if ((type.equals("1") || type.equals("3")) && byPhone(phone) != null)
				throw new Fail("该手机号已注册");
			if (type.equals("2") && byPhone(phone) == null)
				throw new Fail("该手机号未注册");
			String code = String.format("%06d", random.nextInt(1000000));
			sms.put(phone, new String[] {code, String.valueOf(System.currentTimeMillis() + 60000)});
			lastSms.put(phone, code);
			System.out.println("[SchoolServer] 短信验证码 " + phone + "：" + code);
			return obj("smscode", code, "timeout", "60");
		});
		// 上传头像（multipart：param 与 file）
		services.put("10011018", r -> {
			JsonObject st = r.me();
			if (r.file == null || r.file.length == 0)
				throw new Fail("请选择要上传的图片");
			String name = "photo_" + str(st, "userid") + "_" + (++uploads) + ".jpg";
			files.put(name, r.file);
			st.addProperty("photo", name);
			return obj("fileurl", r.file(name));
		});
		// 校园卡账户：应用原样显示余额与本月消费，故以元计
		services.put("10011021", r -> {
			JsonObject st = bound(r.me());
			JsonObject card = activeCard(st, false);
			return obj("name", str(st, "name"), "usableleft", yuan(card == null ? 0 : num(card, "balance")),
					"monthtotalconsume", yuan(total(tradesOf(st, thisMonth(), false), "3")));
		});
		// 我的校园卡
		services.put("10011022", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject c : cardsOf(bound(r.me())))
				l.add(pick(c, "cardsn", "opentime", "state", "balance"));
			return list(l);
		});
		// 挂失：只有状态 1（正常）的卡可挂失，挂失后为 2
		services.put("10011023", r -> {
			for (JsonObject c : cardsOf(bound(r.me())))
				if (str(c, "cardsn").equals(r.get("cardsn"))) {
					if (!"1".equals(str(c, "state")))
						throw new Fail("该卡已挂失");
					c.addProperty("state", "2");
					return pick(c, "cardsn", "state");
				}
			throw new Fail("卡号不存在");
		});
		// 通知详情
		services.put("10011024", r -> {
			for (JsonObject n : objs(schoolOf(r.me()), "notices"))
				if (str(n, "id").equals(r.get("id")))
					return obj("contentdetail", "<h3>" + str(n, "title") + "</h3><p style=\"color:#999\">" + longTime(str(n, "publishtime"))
							+ "</p><p>" + str(n, "content") + "</p>" + (str(n, "photo").isEmpty() ? "" : "<img width=\"100%\" src=\"" + r.file(str(n, "photo")) + "\"/>"));
			throw new Fail("通知不存在");
		});
		// 宿舍签到（每天一次）
		services.put("10011025", r -> {
			JsonObject st = r.me();
			if (signedToday(st, "roomsigns"))
				throw new Fail("今日已签到");
			checkSign(r, place(schoolOf(st), str(st, "dorm")));
			JsonObject rec = sign(r);
			arr(st, "roomsigns").add(rec);
			return rec;
		});
		// 进出校签到：type 1 进校、2 离校
		services.put("10011026", r -> {
			JsonObject st = r.me();
			if (!r.get("type").equals("1") && !r.get("type").equals("2"))
				throw new Fail("签到类型不正确");
			checkSign(r, place(schoolOf(st), "GATE"));
			JsonObject rec = sign(r, "type", r.get("type"));
			arr(st, "schoolsigns").add(rec);
			return rec;
		});
		// 某月的宿舍签到
		services.put("10011027", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject s : month(objs(r.me(), "roomsigns"), r.get("month")))
				l.add(pick(s, "signtime"));
			return list(l);
		});
		// 某月的进出校记录
		services.put("10011028", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject s : month(objs(r.me(), "schoolsigns"), r.get("month")))
				l.add(pick(s, "type", "signtime"));
			return list(l);
		});
		// 今天的课程签到任务：每节课一条签到（signtype 1）、一条签退（signtype 2）
		services.put("10011030", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject t : tasks(r.me())) {
				t.remove("place");
				JsonObject in = t.deepCopy();
				in.addProperty("signtype", "1");
				l.add(in);
				t.addProperty("signtype", "2");
				l.add(t);
			}
			return list(l);
		});
		// 已绑定的银行账户
		services.put("10011031", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject b : objs(r.me(), "banks"))
				l.add(pick(b, "bankcode", "bankaccount", "bankname"));
			return list(l);
		});
		// 充值：fee 以分计；交易密码错误时 status 为 2，余额不变
		services.put("10011032", r -> {
			JsonObject st = bound(r.me());
			JsonObject bank = null;
			for (JsonObject b : objs(st, "banks"))
				if (str(b, "bankaccount").equals(r.get("bankaccount")) && str(b, "bankcode").equals(r.get("bankcode")))
					bank = b;
			if (bank == null)
				throw new Fail("请选择充值方式");
			if (!str(st, "tradepwd").equals(r.get("tradepwd")))
				return obj("status", "2", "remark", "交易密码错误，充值失败");
			long fee = num(r.p, "fee");
			if (fee <= 0)
				throw new Fail("充值金额不正确");
			JsonObject card = activeCard(st, true);
			long left = num(card, "balance") + fee;
			card.addProperty("balance", String.valueOf(left));
			arr(card, "trades").add(obj("type", "1", "transfertime", now(), "fee", fee, "devicename", str(bank, "bankname"), "deviceposition", "网上充值",
					"isdraw", "2", "cardsn", str(card, "cardsn"), "state", "1", "usableleft", left));
			return obj("status", "1", "remark", "充值成功，已充值" + yuan(fee) + "元", "usableleft", left);
		});
		// 某月的交易记录（fee 以分计）与合计（应用原样显示，以元计）
		services.put("10011033", r -> {
			List<JsonObject> all = tradesOf(bound(r.me()), r.get("month"), false), l = new ArrayList<>();
			for (JsonObject t : all)
				l.add(pick(t, "type", "transfertime", "fee", "usableleft", "state", "cardsn"));
			return list(l, "chargetotal", yuan(total(all, "1")), "subsidytotal", yuan(total(all, "2")), "consumetotal", yuan(total(all, "3")));
		});
		// 忘记密码
		services.put("10011034", r -> {
			JsonObject st = byPhone(r.get("phone"));
			if (st == null)
				throw new Fail("该手机号未注册");
			if (r.get("loginpwd").isEmpty())
				throw new Fail("新密码不能为空");
			checkSms(r.get("phone"), r.get("smscode"));
			st.addProperty("loginpwd", r.get("loginpwd").toLowerCase());
			return new JsonObject();
		});
		// 某月的补助（isdraw 1 未领取、2 已领取）
		services.put("10011043", r -> {
			List<JsonObject> l = new ArrayList<>();
			long sum = 0;
			for (JsonObject t : tradesOf(bound(r.me()), r.get("month"), true))
				if ("2".equals(str(t, "type"))) {
					l.add(obj("fee", str(t, "fee"), "isdraw", str(t, "isdraw"), "createtime", str(t, "transfertime"),
							"devicename", str(t, "devicename"), "deviceposition", str(t, "deviceposition")));
					sum += num(t, "fee");
				}
			return list(l, "subsidytotal", sum);
		});
		// 绑定校园卡：姓名与学号须与卡库一致
		services.put("10011044", r -> {
			JsonObject st = r.me();
			if (r.get("name").isEmpty() || r.get("studentno").isEmpty())
				throw new Fail("请输入姓名与学号");
			// 学号或卡号都可以，记下该卡的学号
			JsonObject card = null;
			for (JsonObject c : objs(schoolOf(st), "cards"))
				if (str(c, "name").equals(r.get("name")) && (str(c, "studentno").equals(r.get("studentno")) || str(c, "cardsn").equals(r.get("studentno"))))
					card = c;
			if (card == null)
				throw new Fail("姓名与学号不匹配");
			for (JsonObject o : objs(schoolOf(st), "students"))
				if (o != st && "1".equals(str(o, "isbandykt")) && str(o, "studentno").equals(str(card, "studentno")))
					throw new Fail("该校园卡已被其他账号绑定");
			checkSms(str(st, "phone"), r.get("smscode"));
			st.addProperty("isbandykt", "1");
			st.addProperty("name", r.get("name"));
			st.addProperty("studentno", str(card, "studentno"));
			return pick(st, "isbandykt", "name", "studentno");
		});
		// 学期
		services.put("10011045", r -> list(objs(schoolOf(r.me()), "terms")));
		// 某学期成绩；学分合计只计及格（含补考及格）的科目
		services.put("10011046", r -> {
			JsonObject st = r.me();
			JsonObject scores = st.getAsJsonObject("scores");
			JsonArray rows = scores == null ? null : scores.getAsJsonArray(r.get("termid"));
			JsonArray l = new JsonArray();
			long credit = 0;
			String termname = "";
			for (JsonObject t : objs(schoolOf(st), "terms"))
				if (str(t, "termid").equals(r.get("termid")))
					termname = str(t, "termname");
			for (int i = 0; rows != null && i < rows.size(); i++) {
				JsonArray a = rows.get(i).getAsJsonArray();
				JsonObject o = obj("subjectname", a.get(0).getAsString(), "examscores", a.get(1).getAsString(), "attendancescores", a.get(2).getAsString(),
						"totalscores", a.get(3).getAsString(), "makeupexamscores", a.get(4).getAsString(), "credit", a.get(5).getAsString());
				if (num(o, "totalscores") >= 60 || num(o, "makeupexamscores") >= 60)
					credit += num(o, "credit");
				l.add(o);
			}
			return obj("termid", r.get("termid"), "termname", termname, "totalcredit", credit, "subjectlist", l);
		});
		// 提交申请，状态 1 审核中
		services.put("10011047", r -> {
			JsonObject st = r.me();
			if (r.get("starttime").isEmpty() || r.get("endtime").isEmpty() || r.get("content").trim().isEmpty())
				throw new Fail("请填写完整的申请信息");
			JsonObject a = pick(r.p, "starttime", "starttimetype", "endtime", "endtimetype", "content");
			a.addProperty("status", "1");
			a.addProperty("createtime", now());
			arr(st, "applies").add(a);
			return a;
		});
		// 我的申请
		services.put("10011048", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject a : desc(objs(r.me(), "applies"), "createtime"))
				l.add(pick(a, "starttime", "starttimetype", "endtime", "endtimetype", "content", "status"));
			return list(l);
		});
		// 更换手机号
		services.put("10011049", r -> {
			JsonObject st = r.me();
			String phone = r.get("newphone");
			if (phone.isEmpty())
				throw new Fail("请输入账号");
			if (byPhone(phone) != null)
				throw new Fail("该手机号已注册");
			if (!str(st, "loginpwd").equalsIgnoreCase(r.get("loginpwd")))
				throw new Fail("密码错误");
			checkSms(phone, r.get("smscode"));
			st.addProperty("phone", phone);
			return obj("phone", phone);
		});
		// 消费排行：type 1 全校、2 本班；先是自己，再是前 pagesize 名；消费总额以元计
		services.put("10011051", r -> {
			JsonObject st = bound(r.me());
			Map<String, JsonObject> byNo = new LinkedHashMap<>();
			for (JsonObject c : objs(schoolOf(st), "cards")) {
				JsonObject e = byNo.computeIfAbsent(str(c, "studentno"), k -> obj("studentno", k, "name", str(c, "name"),
						"deptname", str(c, "deptname"), "classname", str(c, "classname"), "fee", 0));
				e.addProperty("fee", String.valueOf(num(e, "fee") + total(objs(c, "trades"), "3")));
			}
			JsonObject mine = byNo.get(str(st, "studentno"));
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject e : byNo.values())
				if ("1".equals(r.get("type")) || str(e, "classname").equals(str(mine, "classname")))
					l.add(e);
			l.sort(Comparator.comparingLong((JsonObject e) -> num(e, "fee")).reversed());
			for (int i = 0; i < l.size(); i++)
				l.get(i).addProperty("order", String.valueOf(i + 1));
			List<JsonObject> out = new ArrayList<>();
			out.add(pick(mine, "order", "name", "deptname", "fee"));
			for (JsonObject e : first(l, r.get("pagesize").isEmpty() ? 5 : (int) num(r.p, "pagesize")))
				out.add(pick(e, "order", "name", "deptname", "fee"));
			for (JsonObject o : out)
				o.addProperty("fee", yuan(num(o, "fee")));
			return list(out);
		});
		// 宿舍的信标与签到点
		services.put("10011052", r -> {
			JsonObject st = r.me();
			JsonObject pl = place(schoolOf(st), str(st, "dorm"));
			return point(obj("name", str(pl, "name")), pl);
		});
		// 校门的信标与签到点
		services.put("10011053", r -> {
			JsonObject pl = place(schoolOf(r.me()), "GATE");
			return point(obj("name", str(pl, "name")), pl);
		});
	}

	// ---------- 业务辅助 ----------

	private JsonObject site(Req r, JsonObject sc) {
		return obj("id", str(sc, "id"), "schoolid", str(sc, "id"), "name", str(sc, "name"), "schoolmotto", str(sc, "motto"),
				"logo", r.file(str(sc, "logo")), "weburl", r.url("/school/" + str(sc, "id") + "/mobile.do"));
	}

	private JsonObject student(Req r, JsonObject st, String sid) {
		JsonObject o = pick(st, "userid", "schoolid", "phone", "nickname", "name", "studentno", "isbandykt", "jifen");
		o.addProperty("photo", r.file(str(st, "photo")));
		o.addProperty("sessionid", sid);
		return o;
	}

	private String login(JsonObject st) {
		String sid = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sid, st);
		return sid;
	}

	private JsonObject school(String id) {
		for (JsonObject sc : schools)
			if (str(sc, "id").equals(id))
				return sc;
		throw new Fail("学校不存在");
	}

	private JsonObject schoolOf(JsonObject st) {
		return school(str(st, "schoolid"));
	}

	private JsonObject byPhone(String phone) {
		for (JsonObject sc : schools)
			for (JsonObject st : objs(sc, "students"))
				if (str(st, "phone").equals(phone))
					return st;
		return null;
	}

	private void checkSms(String phone, String code) {
		String[] s = sms.get(phone);
		if (s == null || !s[0].equals(code) || System.currentTimeMillis() > Long.parseLong(s[1]))
			throw new Fail("验证码错误");
		sms.remove(phone);
	}

	private static JsonObject bound(JsonObject st) {
		if (!"1".equals(str(st, "isbandykt")))
			throw new Fail("请先绑定校园卡");
		return st;
	}

	private List<JsonObject> cardsOf(JsonObject st) {
		List<JsonObject> l = new ArrayList<>();
		if ("1".equals(str(st, "isbandykt")))
			for (JsonObject c : objs(schoolOf(st), "cards"))
				if (str(c, "studentno").equals(str(st, "studentno")))
					l.add(c);
		return l;
	}

	private JsonObject activeCard(JsonObject st, boolean must) {
		for (JsonObject c : cardsOf(st))
			if ("1".equals(str(c, "state")))
				return c;
		if (must)
			throw new Fail("没有可用的校园卡");
		return null;
	}

	// 学生各卡在某月（前缀）的交易，新的在前；withUndrawn 为 false 时不含未领取的补助
	private List<JsonObject> tradesOf(JsonObject st, String prefix, boolean withUndrawn) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject c : cardsOf(st))
			for (JsonObject t : objs(c, "trades"))
				if (str(t, "transfertime").startsWith(prefix) && (withUndrawn || !"1".equals(str(t, "isdraw"))))
					l.add(t);
		return desc(l, "transfertime");
	}

	// 交易对余额的影响（分）
	private static long effect(JsonObject t) {
		if ("1".equals(str(t, "isdraw")))
			return 0;
		return "3".equals(str(t, "type")) ? -num(t, "fee") : num(t, "fee");
	}

	private static long total(List<JsonObject> trades, String type) {
		long sum = 0;
		for (JsonObject t : trades)
			if (str(t, "type").equals(type) && !"1".equals(str(t, "isdraw")))
				sum += num(t, "fee");
		return sum;
	}

	// 某天的课程：按星期取课表，时间拼成当天的 yyyyMMddHHmmss
	private List<JsonObject> courses(JsonObject sc, LocalDate d) {
		List<JsonObject> l = new ArrayList<>();
		JsonArray day = sc.getAsJsonObject("timetable").getAsJsonArray(String.valueOf(d.getDayOfWeek().getValue()));
		String ymd = d.format(YMD);
		for (int i = 0; day != null && i < day.size(); i++) {
			JsonArray a = day.get(i).getAsJsonArray();
			l.add(obj("classroomcourseid", ymd + "_" + i, "starttime", ymd + a.get(0).getAsString() + "00", "endtime", ymd + a.get(1).getAsString() + "00",
					"subjectname", a.get(2).getAsString(), "teachername", a.get(3).getAsString(),
					"classroomname", str(place(sc, a.get(4).getAsString()), "name"), "place", a.get(4).getAsString()));
		}
		return l;
	}

	// 今天的课程签到任务：未签到为签到任务（signtype 1），已签到为签退任务（signtype 2）；状态 1 可签、2 已签
	private List<JsonObject> tasks(JsonObject st) {
		JsonObject sc = schoolOf(st);
		List<JsonObject> l = courses(sc, LocalDate.now());
		for (JsonObject t : l) {
			String id = str(t, "classroomcourseid");
			boolean on = courseSign(st, id, "1") != null;
			t.addProperty("signtype", on ? "2" : "1");
			t.addProperty("onstatus", on ? "2" : "1");
			t.addProperty("offstatus", courseSign(st, id, "2") != null ? "2" : "1");
			point(t, place(sc, str(t, "place")));
		}
		return l;
	}

	private static JsonObject courseSign(JsonObject st, String id, String type) {
		for (JsonObject s : objs(st, "coursesigns"))
			if (str(s, "classroomcourseid").equals(id) && str(s, "signtype").equals(type))
				return s;
		return null;
	}

	private static JsonObject place(JsonObject sc, String key) {
		return sc.getAsJsonObject("places").getAsJsonObject(key);
	}

	// 加上信标列表（bluetoothlist）与签到点（经纬度、允许距离、地址）
	private static JsonObject point(JsonObject o, JsonObject pl) {
		JsonArray bl = new JsonArray();
		for (JsonElement e : pl.getAsJsonArray("beacons")) {
			JsonArray a = e.getAsJsonArray();
			bl.add(obj("id", a.get(0).getAsString(), "areaid", a.get(1).getAsString(), "jid", a.get(2).getAsString(), "cid", a.get(3).getAsString()));
		}
		o.add("bluetoothlist", bl);
		for (String k : new String[] {"longitude", "latitude", "distance", "address"})
			o.addProperty(k, str(pl, k));
		return o;
	}

	// 签到方式 1 须是该处的信标；其他为定位签到，须在允许距离内（填了原因的除外）
	private static void checkSign(Req r, JsonObject pl) {
		if ("1".equals(r.get("signmodel"))) {
			for (JsonElement e : pl.getAsJsonArray("beacons"))
				if (e.getAsJsonArray().get(0).getAsString().equals(r.get("bluetoothid")))
					return;
			throw new Fail("签到设备不匹配");
		}
		double d;
		try {
			d = metres(Double.parseDouble(r.get("latitude")), Double.parseDouble(r.get("longitude")),
					Double.parseDouble(str(pl, "latitude")), Double.parseDouble(str(pl, "longitude")));
		} catch (NumberFormatException e) {
			throw new Fail("定位信息不正确");
		}
		if (d > Double.parseDouble(str(pl, "distance")) && r.get("reason").trim().isEmpty())
			throw new Fail("不在签到范围内");
	}

	private static double metres(double lat1, double lon1, double lat2, double lon2) {
		double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	// 一条签到记录
	private static JsonObject sign(Req r, Object... more) {
		JsonObject o = obj(more);
		o.addProperty("signtime", now());
		for (String k : new String[] {"signmodel", "bluetoothid", "longitude", "latitude", "location", "reason"})
			o.addProperty(k, r.get(k));
		return o;
	}

	private static boolean signedToday(JsonObject st, String key) {
		return !month(objs(st, key), today()).isEmpty();
	}

	// 签到时间以 prefix（月或日）开头的记录，新的在前
	private static List<JsonObject> month(List<JsonObject> signs, String prefix) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject s : signs)
			if (str(s, "signtime").startsWith(prefix))
				l.add(s);
		return desc(l, "signtime");
	}

	// 任务完成情况：finishstatus 1 未完成、2 已完成
	private JsonObject task(JsonObject st, JsonObject t) {
		int done = 0, all = 1;
		switch (str(t, "check")) {
		case "nickname":
		case "photo":
			done = str(st, str(t, "check")).isEmpty() ? 0 : 1;
			break;
		case "card":
			done = "1".equals(str(st, "isbandykt")) ? 1 : 0;
			break;
		case "daysign":
		case "roomsign":
			done = signedToday(st, str(t, "check") + "s") ? 1 : 0;
			break;
		case "coursesign":
			List<JsonObject> l = tasks(st);
			all = l.size();
			for (JsonObject c : l)
				done += "2".equals(str(c, "onstatus")) ? 1 : 0;
			break;
		}
		return obj("taskname", str(t, "taskname"), "jifen", str(t, "jifen"), "finishstatus", done >= all ? "2" : "1", "rateofprogress", done + "/" + all);
	}

	// 热门活动、调查的网页
	private String page(String id) {
		for (JsonObject sc : schools)
			for (String k : new String[] {"hot", "surveys"})
				for (JsonObject o : objs(sc, k))
					if (str(o, "id").equals(id)) {
						StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(str(o, "title"))
								.append("</title></head><body><h2>").append(str(o, "title")).append("</h2><p>").append(str(o, "content")).append("</p>");
						if (o.has("questions")) {
							sb.append("<ol>");
							for (JsonElement q : o.getAsJsonArray("questions"))
								sb.append("<li>").append(q.getAsString()).append("<br/><input type=\"text\"/></li>");
							sb.append("</ol><button>提交</button>");
						}
						return sb.append("</body></html>").toString();
					}
		return null;
	}

	// ---------- HTTP ----------

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String host = ex.getRequestHeaders().getFirst("Host");
			String base = "http://" + (host == null ? "127.0.0.1:" + getPort() : host);
			if (path.startsWith("/files/")) {
				byte[] b = files.get(path.substring(7));
				send(ex, b == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg", b == null ? new byte[0] : b);
				return;
			}
			if (path.startsWith("/pages/") && path.endsWith(".html")) {
				String html = page(path.substring(7, path.length() - 5));
				send(ex, html == null ? 404 : 200, "text/html;charset=UTF-8", html == null ? new byte[0] : html.getBytes(UTF_8));
				return;
			}
			Matcher m = SCHOOL_PATH.matcher(path);
			JsonObject school = null;
			if (m.matches()) {
				for (JsonObject sc : schools)
					if (str(sc, "id").equals(m.group(1)))
						school = sc;
				if (school == null) {
					send(ex, 404, "text/plain", new byte[0]);
					return;
				}
			} else if (!path.equals(CENTRAL)) {
				send(ex, 404, "text/plain", new byte[0]);
				return;
			}
			send(ex, 200, "application/json;charset=UTF-8", reply(parse(ex, base, school)).toString().getBytes(UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
		}
	}

	// 中心地址只答 2001xxxx 与未登录可用的短信、忘记密码；学校地址答 1001xxxx
	private JsonObject reply(Req r) {
		String no = r.get("serviceno");
		lastParams.put(no, r.p);
		System.out.println("[SchoolServer] " + (r.school == null ? "中心" : "学校" + str(r.school, "id")) + " " + no);
		Service s = services.get(no);
		boolean ok = s != null && (r.school == null ? no.startsWith("2001") || no.equals("10011017") || no.equals("10011034") : no.startsWith("1001"));
		try {
			if (!ok)
				throw new Fail("不支持的服务：" + no);
			JsonObject res = s.run(r).deepCopy();
			res.addProperty("serviceno", no);
			return obj("recode", "000000", "remsg", "成功", "result", res);
		} catch (Fail f) {
			return obj("recode", f.code, "remsg", f.getMessage(), "result", new JsonObject());
		}
	}

	// 表单（param=json）或 multipart（param 与 file 两部分）
	private Req parse(HttpExchange ex, String base, JsonObject school) throws IOException {
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		Map<String, byte[]> parts = new HashMap<>();
		if (type.startsWith("multipart/")) {
			multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), parts);
		} else {
			form(ex.getRequestURI().getRawQuery(), parts);
			form(new String(body, UTF_8), parts);
		}
		Req r = new Req();
		r.p = parts.containsKey("param") ? JsonParser.parseString(new String(parts.get("param"), UTF_8)).getAsJsonObject() : new JsonObject();
		r.file = parts.get("file");
		r.sid = ex.getRequestHeaders().getFirst("sessionid");
		r.base = base;
		r.school = school;
		return r;
	}

	private static void form(String s, Map<String, byte[]> out) {
		if (s == null)
			return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0)
				out.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8).getBytes(UTF_8));
		}
	}

	private static void multipart(byte[] b, String boundary, Map<String, byte[]> out) {
		byte[] d = ("--" + boundary).getBytes(ISO_8859_1);
		Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
		int i = indexOf(b, d, 0);
		while (i >= 0) {
			int start = i + d.length, next = indexOf(b, d, start);
			if (next < 0)
				break;
			String part = new String(b, start, next - start, ISO_8859_1);
			int h = part.indexOf("\r\n\r\n");
			Matcher m = h < 0 ? null : name.matcher(part.substring(0, h));
			if (m != null && m.find())
				out.put(m.group(1), Arrays.copyOfRange(b, start + h + 4, Math.max(start + h + 4, next - 2)));
			i = next;
		}
	}

	private static int indexOf(byte[] b, byte[] d, int from) {
		outer: for (int i = from; i <= b.length - d.length; i++) {
			for (int j = 0; j < d.length; j++)
				if (b[i + j] != d[j])
					continue outer;
			return i;
		}
		return -1;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}

	// ---------- JSON 与时间小工具 ----------

	static String str(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static long num(JsonObject o, String k) {
		try {
			return Long.parseLong(str(o, k));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// 由键值对建对象；非 JSON 的值一律存为字符串
	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			if (kv[i + 1] instanceof JsonElement)
				o.add((String) kv[i], (JsonElement) kv[i + 1]);
			else
				o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
		}
		return o;
	}

	static JsonObject pick(JsonObject o, String... keys) {
		JsonObject r = new JsonObject();
		for (String k : keys)
			r.addProperty(k, str(o, k));
		return r;
	}

	static JsonArray arr(JsonObject o, String k) {
		if (!o.has(k))
			o.add(k, new JsonArray());
		return o.getAsJsonArray(k);
	}

	static List<JsonObject> objs(JsonObject o, String k) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : arr(o, k))
			l.add(e.getAsJsonObject());
		return l;
	}

	static JsonArray toArr(List<JsonObject> l) {
		JsonArray a = new JsonArray();
		for (JsonObject o : l)
			a.add(o);
		return a;
	}

	// 列表结果：{"resultlist":[...], 其他合计}
	static JsonObject list(List<JsonObject> l, Object... more) {
		JsonObject o = obj(more);
		o.add("resultlist", toArr(l));
		return o;
	}

	static List<JsonObject> desc(List<JsonObject> l, String key) {
		l.sort(Comparator.comparing((JsonObject o) -> str(o, key)).reversed());
		return l;
	}

	static List<JsonObject> first(List<JsonObject> l, int n) {
		return l.subList(0, Math.min(n, l.size()));
	}

	static String now() {
		return LocalDateTime.now().format(YMDHMS);
	}

	static String today() {
		return LocalDate.now().format(YMD);
	}

	static String thisMonth() {
		return today().substring(0, 6);
	}

	static String daysAgo(int days, String hhmm) {
		return LocalDate.now().minusDays(days).format(YMD) + hhmm + "00";
	}

	static String hm(String t) {
		return t.substring(8, 10) + ":" + t.substring(10, 12);
	}

	static String longTime(String t) {
		return t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6, 8) + " " + hm(t);
	}

	static String yuan(long fen) {
		return String.format("%.2f", fen / 100.0);
	}
}
