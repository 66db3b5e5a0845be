// Stand-in for the app's backend: a small in-process HTTP server (JDK HttpServer + Gson) that the
// tests and the start command run on loopback; the app reaches it through -Dtruck.api.base.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Serves the app's API paths from the host root (the app's base URLs carry no path segment).
 * Every answer is the envelope {"code", "msg", "data"}: 200 ok, 401 not logged in, other codes
 * carry the error message in msg (in data, msg empty, where the app reads a refusal so). The token
 * comes in the Authorization header.
 */
public class StubServer {

    private final HttpServer http;
    private final Backend backend = new Backend();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    /** The API's areas beyond login (one file each), asked in turn for a path the switch below lacks. */
    private final List<Part> parts = new java.util.ArrayList<>();
    private final TankGuard tankGuard;
    private final Dictionary dictionary;
    private final Rescue rescue;
    private final Reports reports;
    private final Topics topics;
    private final Fleet fleet = new Fleet(backend);
    private final Personal personal = new Personal(backend, fleet);
    /** The voice rooms' signalling server (a WebSocket server of its own, on loopback). */
    private final Signalling voice = new Signalling(backend);
    private final Teams teams = new Teams(backend, fleet, voice);
    private final Roads roads;
    private final Cities cities;
    private final Analytics analytics = new Analytics(backend);
    private final Oil oil = new Oil(backend);
    private final Faq faq = new Faq(backend);
    private final RouteTeams routeTeams;
    private final Consults consults;
    private final Shares shares;
    private final Rooms rooms;

    private StubServer(HttpServer http) {
        this.http = http;
        // each area of the API adds its part here
        parts.add(tankGuard = new TankGuard(backend));
        parts.add(new MyCars(backend, tankGuard));
        parts.add(analytics);
        parts.add(new Messages(backend));
        parts.add(new Contacts(backend));
        parts.add(dictionary = new Dictionary(backend));
        parts.add(rescue = new Rescue(backend));
        parts.add(reports = new Reports(backend, dictionary, rescue));
        parts.add(topics = new Topics(backend));
        parts.add(personal);
        parts.add(fleet);
        parts.add(teams);
        parts.add(new CarReports(backend, fleet));
        parts.add(roads = new Roads(backend));
        parts.add(cities = new Cities(backend));
        parts.add(new Toolbox(backend, fleet));
        parts.add(oil);
        parts.add(faq);
        parts.add(new Trucks(backend));
        parts.add(routeTeams = new RouteTeams(backend));
        parts.add(consults = new Consults(backend, teams, routeTeams, roads));
        parts.add(shares = new Shares(backend, routeTeams, consults));
        parts.add(rooms = new Rooms(backend, cities, voice));
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static StubServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        StubServer server = new StubServer(http);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        try {
            voice.stop();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The voice server's certificate (a PEM file), which the app is to trust (setting truck.room.certificate). */
    public String voiceCertificate() {
        return voice.certificate.getPath();
    }

    /** The SMS code last made for this phone, or null. */
    public String lastCode(String phone) {
        return backend.lastCode(phone);
    }

    /** Makes an invite code valid for login/checkInviteCode. */
    public void addInviteCode(String code) {
        backend.addInviteCode(code);
    }

    /** Registers a platform account that login/compass can bind. */
    public void addPlatformAccount(String username, String pwd) {
        backend.addPlatformAccount(username, pwd);
    }

    /** Adds a banner to the list homePage/queryAdvert answers for this position. */
    public void addBanner(String position, String pictureFirst, String url) {
        backend.addBanner(position, pictureFirst, url);
    }

    /** Seeds an account that logged in before (role null: first login); returns its session token. */
    public String addAccount(String phone, String role) {
        return backend.addAccount(phone, role);
    }

    /** The account of that phone goes by this name (as set in its profile). */
    public void setUsername(String phone, String username) {
        backend.setUsername(phone, username);
    }

    /** Stores a file (e.g. a banner picture) and returns the URL it is served at. */
    public String addFile(String name, String contentType, byte[] bytes) {
        return baseUrl() + "upload/" + backend.addUpload(name, contentType, bytes);
    }

    /**
     * A vehicle licence that the recognition service (personCar/uploadLicense) can read: the bytes of
     * its picture and the fields read from it (LicenseEntity's names; a field left out stays empty).
     */
    public void addLicence(byte[] picture, Map<String, String> fields) {
        backend.addLicence(picture, fields);
    }

    /** Publishes an app package that edition/queryEdition then offers (code compared to versionCode). */
    public void publishEdition(long code, String name, String packageUrl, boolean force, String remarks) {
        backend.publishEdition(code, name, packageUrl, force, remarks);
    }

    // ---- tank guard: devices as they report themselves (oilBox/*), on cars users added ----

    /** A car the account with this token added (as personCar/addOrUpdateCar keeps it); returns its id. */
    public String addCar(String token, String plateNum) {
        com.google.gson.JsonObject car = new com.google.gson.JsonObject();
        car.addProperty("plateNum", plateNum);
        return (String) backend.addOrUpdateCar(token, car);
    }

    /**
     * A device made with this number, model and firmware; with an owner's token it is bound to that
     * owner's car of this plate (added to the owner's cars if missing), else it waits to be bound.
     */
    public void addTankGuard(String deviceId, String model, String firmware, boolean supportGPS, String ownerToken,
                             String plateNum) {
        tankGuard.add(deviceId, model, firmware, supportGPS, ownerToken, plateNum);
    }

    /** The device reports its state (2 normal, 3 tank abnormal, 4 someone staying, 6 not installed) and its tanks'. */
    public void reportTankGuardState(String deviceId, int state, String mainTank, String secondTank) {
        tankGuard.report(deviceId, state, mainTank, secondTank);
    }

    /** The device reports an alarm from start to end time (ms) at a place; returns the alarm's id. */
    public String reportTankGuardAlarm(String deviceId, int messageType, String description, long time, long endTime,
                                       double latitude, double longitude, String address) {
        return tankGuard.alarm(deviceId, messageType, description, time, endTime, latitude, longitude, address);
    }

    /** The maker publishes firmware for a model: devices of that model on an older one may upgrade. */
    public void publishTankGuardFirmware(String model, String version) {
        tankGuard.publishFirmware(model, version);
    }

    /** The device reports the end of the firmware upgrade the app started (operateOilDevice code 3). */
    public void reportTankGuardUpgrade(String deviceId, boolean success) {
        tankGuard.upgraded(deviceId, success);
    }

    /** The false-alarm feedback kept for an alarm (its words, then the image's url), or null. */
    public String tankGuardFeedback(String alarmId) {
        return tankGuard.feedback(alarmId);
    }

    // ---- analytics: the events the app uploads (eventTracking) ----

    /** The events eventTracking has received, in order: each with eventId and eventMap. */
    public List<Map<String, Object>> trackedEvents() {
        return analytics.events();
    }

    /** While down, the analytics intake refuses uploads (HTTP 503), as when its host is down. */
    public void analyticsDown(boolean down) {
        analytics.setDown(down);
    }

    /** How many uploads the analytics intake has refused while it was down. */
    public int refusedEventUploads() {
        return analytics.refused();
    }

    // ---- messages and contacts: chats, notices, follows (message/*, focus/*, userAppInfo/*) ----

    /** The first account follows the second, as a follow made elsewhere in the app would (a fan notice included). */
    public void follow(String phone, String followedPhone) {
        synchronized (backend) {
            Contacts.focus(backend, backend.userByPhone(phone), backend.userByPhone(followedPhone), true);
        }
    }

    /** Sends the account a notice of this kind (the types of Messages.KINDS: 4 system notice, 5 car reminder). */
    public void addNotice(String phone, int type, String content) {
        synchronized (backend) {
            Messages.notice(backend, backend.userByPhone(phone), type, content, null);
        }
    }

    /** A chat message that the first account's app sends the second (message/chatAdd). */
    public void sendChat(String phone, String toPhone, String content) {
        synchronized (backend) {
            Messages.chat(backend, backend.userByPhone(phone), backend.userByPhone(toPhone), content, 3, 0);
        }
    }

    /** What the push service delivers for the latest chat message to this account: the "notify" extra of "Message". */
    public String chatPush(String phone) {
        synchronized (backend) {
            Backend.User user = backend.userByPhone(phone);
            Messages.Chat chat = user.chats.get(user.chats.size() - 1);
            return gson.toJson(Messages.record(chat, user));
        }
    }

    // ---- help: dictionaries, help requests and their on-site posts, reports, topics ----

    /** Adds an item to a system dictionary ("RESCUE_TYPES", "CONTENT_TYPES", "JUBAOLEIXING"...); returns its id. */
    public long addDictionaryItem(String serial, String dictionaryName, String item) {
        return dictionary.addItem(serial, dictionaryName, item);
    }

    /** A help request published by the account with this token, with its images' URLs; returns its id. */
    public long addHelpRequest(String token, String type, String description, String address, double latitude,
                               double longitude, String cityCode, String sosPhone, String... imageUrls) {
        return rescue.publish(token, type, description, address, latitude, longitude, cityCode, sosPhone,
                java.util.Arrays.asList(imageUrls));
    }

    /** A helper's post with photos at the site of an on-site help request; returns its id. */
    public long addOnSitePost(String token, long helpId, String description, String... imageUrls) {
        return rescue.postOnSite(token, helpId, description, java.util.Arrays.asList(imageUrls));
    }

    /** The reports kept of this kind ("content", "consult", "rescue", "room") and id, as "reasonId:words". */
    public List<String> reports(String kind, long contentId) {
        return reports.of(kind, contentId);
    }

    /** Adds a topic that topic/listUserSelect offers; returns its id. */
    public long addTopic(String title, String description) {
        return topics.add(title, description);
    }

    // ---- personal: levels, integral, the integral mall and identity review, which other systems keep ----

    /** A level of the level page: points from integralMin to integralMax (-1: no top). */
    public void addLevel(String name, int integralMin, int integralMax) {
        personal.addLevel(name, integralMin, integralMax);
    }

    /** A way to earn points, as the level page lists it. */
    public void addIntegralRule(String name, String value) {
        personal.addIntegralRule(name, value);
    }

    /** Points the account earned. */
    public void addIntegral(String phone, int points) {
        personal.addIntegral(phone, points);
    }

    /** The integral mall's address, which integral/entry hands out per user. */
    public void setIntegralMall(String url) {
        personal.setIntegralMall(url);
    }

    /** Review of the ID card pictures the account sent: what it read, and whether it passed. */
    public void reviewAuthentication(String phone, boolean approved, String name, String number, String startDate,
                                     String endDate) {
        personal.reviewAuthentication(phone, approved, name, number, startDate, endDate);
    }

    // ---- fleet: organisations, platform cars and what their devices report ----

    /** An organisation (parentId null for a top one); returns its id. */
    public String addOrganisation(String name, String parentId) {
        return fleet.addOrganisation(name, parentId);
    }

    /** The account of that phone works for the organisation (and sees its cars and those below). */
    public void addToOrganisation(String phone, String orgId) {
        fleet.addToOrganisation(phone, orgId);
    }

    /** A car the organisation runs on the platform, with a device; returns the car's id. */
    public String addPlatformCar(String orgId, String plateNum, String driverName, String driverPhone) {
        return fleet.addPlatformCar(orgId, plateNum, driverName, driverPhone, null, null, null, null);
    }

    /** The same, with the registration that the platform reports with the car. */
    public String addPlatformCar(String orgId, String plateNum, String driverName, String driverPhone,
                                 String vehicleType, String model, String vin, String engineNum) {
        return fleet.addPlatformCar(orgId, plateNum, driverName, driverPhone, vehicleType, model, vin, engineNum);
    }

    /** The day the car's platform service ends. */
    public void setServiceEnd(String carId, java.time.LocalDate serviceEnd) {
        fleet.setServiceEnd(carId, serviceEnd);
    }

    /**
     * A report of the car's device: time (epoch ms), position, speed (km/h), heading, fatigue
     * alarm (also a FATIGUE_DRIVING risk event).
     */
    public void report(String carId, long time, double latitude, double longitude, float speed, int direction,
                       boolean fatigue, String address) {
        fleet.report(carId, time, latitude, longitude, speed, direction, fatigue, address);
    }

    /** A risk event the car's device detected at that time (epoch ms), e.g. scene OVER_SPEED. */
    public void riskEvent(String carId, long time, String scene) {
        fleet.riskEvent(carId, time, scene);
    }

    // ---- teams ----

    /** A team led by the account of that phone; returns its number. */
    public String addTeam(String leaderPhone, String name) {
        return teams.addTeam(leaderPhone, name);
    }

    /** The account of that phone applies to join the team, as group/apply does. */
    public void applyToTeam(String phone, String groupNumber) {
        teams.apply(phone, groupNumber);
    }

    /** The account of that phone is a member of the team (its application to join it passed). */
    public void joinTeam(String phone, String groupNumber) {
        teams.join(phone, groupNumber);
    }

    /** What the app of that account does on entering the group's map there (group/enter); returns the answer's data as JSON. */
    public String enterGroup(String phone, String groupId, double latitude, double longitude) {
        return gson.toJson(teams.enter(phone, groupId, latitude, longitude, true));
    }

    /** What the app of that account sends when it moves or refreshes the map (group/update); returns the answer's data as JSON. */
    public String updateGroup(String phone, String groupId, double latitude, double longitude) {
        return gson.toJson(teams.enter(phone, groupId, latitude, longitude, false));
    }

    /** That account's device comes into the group's voice room (it must be on the group's map). */
    public void joinGroupVoice(String phone, String groupId) {
        synchronized (backend) {
            voice.joinAs(backend.userByPhone(phone), "group/" + groupId);
        }
    }

    /** That account's device, in the group's voice room, switches its microphone on or off. */
    public void switchGroupMic(String phone, String groupId, boolean on) {
        synchronized (backend) {
            voice.audioAs(backend.userByPhone(phone), "group/" + groupId, on);
        }
    }

    /** What the voice server sent that account's device in the group's voice room, oldest first (JSON-RPC texts). */
    public List<String> groupVoiceReceived(String phone, String groupId) {
        synchronized (backend) {
            return voice.received(backend.userByPhone(phone), "group/" + groupId);
        }
    }

    /** That account's device loses its network: its connection to the group's voice room breaks. */
    public void cutGroupVoice(String phone, String groupId) {
        Backend.User user;
        synchronized (backend) {
            user = backend.userByPhone(phone);
        }
        voice.cut(user, "group/" + groupId);
    }

    // Roads and cities (myRoad/*, car/recent, commonCity/list)

    /** A road drawn by the account with this token, with the fields the app posts to myRoad/add; returns its id. */
    public String addRoad(String token, JsonObject road) {
        return roads.addFor(token, road);
    }

    /** Adds a city to those commonCity/list offers (its short name and city code). */
    public void addCity(String nameShort, String citycode) {
        cities.add(nameShort, citycode);
    }

    // ---- fuel: the fuelling partner's gas stations ----

    /** A gas station at that place; returns its id. */
    public String addGasStation(String name, String province, String city, String county, String address,
                                double latitude, double longitude) {
        return oil.addStation(name, province, city, county, address, latitude, longitude);
    }

    /** An oil number the station sells (0 diesel, 92 petrol...): list and app prices, the numbers of its pumps. */
    public void addFuel(String stationId, int oilNo, double priceOfficial, double priceYfq, String... pumps) {
        oil.addFuel(stationId, oilNo, priceOfficial, priceYfq, pumps);
    }

    // ---- customer service: common questions ----

    /** A type of question, shown in the order given; returns its id. */
    public String addQaType(String name, int order) {
        return faq.addType(name, order);
    }

    /** A question of the type with its answer; returns its id. */
    public String addQuestion(String typeId, String title, String answer) {
        return faq.addQuestion(typeId, title, answer);
    }

    // ---- road conditions, markers and route teams' consult boards ----

    /** A share on the road (dataSource 1: a partner's station, 2: road data) at that place; returns its id. */
    public String addShare(int shareType, String typeName, String description, String addressTag, double latitude,
                           double longitude, int dataSource, String username) {
        return shares.add(shareType, typeName, description, addressTag, latitude, longitude, dataSource, username);
    }

    /** A marker type the marker screens may send (value), with its code and name. */
    public void addMarkerType(String value, int code, String name) {
        shares.addMarkerType(value, code, name);
    }

    /** The account of that phone plans a route from start to end and joins its route team; returns the team's id. */
    public long joinRouteTeam(String phone, double startLatitude, double startLongitude, double endLatitude,
                              double endLongitude) {
        JsonObject road = new JsonObject();
        road.addProperty("startLatitude", startLatitude);
        road.addProperty("startLongitude", startLongitude);
        road.addProperty("endLatitude", endLatitude);
        road.addProperty("endLongitude", endLongitude);
        return routeTeams.join(phone, road);
    }

    // Legacy route teams (road/matchOrSearch, team/*)

    /** The number (teamSn) of that route team. */
    public String routeTeamNumber(long teamId) {
        return routeTeams.number(teamId);
    }

    /** Whether the account of that phone shares that (shareRoad, sharePosition, shareNotify) with its route team. */
    public boolean routeTeamShares(String phone, String what) {
        return routeTeams.shares(phone, what);
    }

    /** How many drive in that route team. */
    public int routeTeamSize(long teamId) {
        return routeTeams.size(teamId);
    }

    /** The id (groupId) of the car team with that number, as group/apply answers it. */
    public String teamIdOf(String groupNumber) {
        synchronized (backend) {
            for (Teams.Team team : teams.teams.values()) {
                if (team.number.equals(groupNumber)) {
                    return team.id;
                }
            }
            throw new IllegalArgumentException("no team " + groupNumber);
        }
    }

    // ---- driving rooms (room/*, search/sameRoute, rule/queryRule) ----

    /** A room opened by the account of that phone between two cities (their codes), as room/create does; returns its id. */
    public long addRoom(String ownerPhone, String startCityCode, String endCityCode, int maximumNumber) {
        synchronized (backend) {
            return rooms.create(backend.userByPhone(ownerPhone), startCityCode, endCityCode, maximumNumber).id;
        }
    }

    /** What the app of that account does on entering the room (room/enter); returns the answer's data as JSON. */
    public String enterRoom(String phone, long roomId) {
        synchronized (backend) {
            return gson.toJson(rooms.enter(backend.userByPhone(phone), roomId));
        }
    }

    /** That account's device comes into the room's voice room (it must have entered the room). */
    public void joinRoomVoice(String phone, long roomId) {
        synchronized (backend) {
            voice.joinAs(backend.userByPhone(phone), Rooms.key(rooms.room(roomId)));
        }
    }

    /** What the voice server sent that account's device in the room's voice room, oldest first (JSON-RPC texts). */
    public List<String> roomVoiceReceived(String phone, long roomId) {
        synchronized (backend) {
            return voice.received(backend.userByPhone(phone), Rooms.key(rooms.room(roomId)));
        }
    }

    /** The phones of who is in the room now, in the order they came. */
    public List<String> roomMembers(long roomId) {
        synchronized (backend) {
            List<String> phones = new java.util.ArrayList<>();
            for (Backend.User user : rooms.members(rooms.room(roomId))) {
                phones.add(user.phone);
            }
            return phones;
        }
    }

    /** A rule the rooms' notice shows (rule/queryRule). */
    public void addRoomRule(String name, String value) {
        rooms.addRule(name, value);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            String token = ex.getRequestHeaders().getFirst("Authorization");
            token = token == null || token.trim().isEmpty() ? null : token.trim();
            if ("GET".equals(method) && path.startsWith("upload/")) {
                Backend.Upload upload = backend.upload(path.substring("upload/".length()));
                if (upload == null) {
                    send(ex, 404, envelope(404, "文件不存在", null));
                } else {
                    ex.getResponseHeaders().set("Content-Type", upload.contentType);
                    sendBytes(ex, 200, upload.bytes);
                }
                return;
            }
            Object data;
            try {
                data = route(method, path, ex, body, token);
            } catch (Backend.ApiError e) {
                send(ex, e.http, envelope(e.code, e.getMessage(), e.data));
                return;
            }
            send(ex, 200, envelope(200, "成功", data));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, envelope(500, "服务器错误", null));
        } finally {
            ex.close();
        }
    }

    private Object route(String method, String path, HttpExchange ex, byte[] body, String token) {
        String key = method + " " + path;
        switch (key) {
            case "POST login/captcha":
                return backend.sendCode(str(json(body), "phone"));
            case "POST login/code": {
                JsonObject req = json(body);
                // The app's LoginActivity puts its login type ("2" = binding a WeChat login) under
                // phoneType and the WeChat login's token under osversion.
                String thirdToken = "2".equals(str(req, "phoneType")) ? str(req, "osversion") : null;
                return backend.login(str(req, "phone"), str(req, "code"), thirdToken);
            }
            case "POST login/token":
                return backend.loginByToken(str(json(body), "token"));
            case "POST login/third":
                // LoginPresenter.loginThird sends the WeChat authorisation code as phone.
                return backend.loginThird(str(json(body), "phone"));
            case "POST login/checkInviteCode":
                return backend.checkInviteCode(token, str(json(body), "inviteCode"));
            case "POST login/confirmRole": {
                JsonObject req = json(body);
                return backend.confirmRole(token, req.has("roleId") && !req.get("roleId").isJsonNull()
                        ? req.get("roleId").getAsInt() : -1);
            }
            case "POST login/compass": {
                JsonObject req = json(body);
                return backend.bindPlatform(token, str(req, "username"), str(req, "pwd"));
            }
            case "POST login/out":
                return backend.logout(token);
            case "GET homePage/queryAdvert":
                return backend.banners(query(ex).get("position"));
            case "POST personCar/uploadLicense":
                return backend.uploadLicense(token, Multipart.files(ex.getRequestHeaders().getFirst("Content-Type"), body),
                        baseUrl());
            case "POST personCar/addOrUpdateCar":
                return backend.addOrUpdateCar(token, json(body));
            case "GET personCar/isCompass":
                return backend.isCompass(token, query(ex).get("carId"));
            case "GET edition/queryEdition":
                return backend.latestEdition();
            default: {
                Request request = new Request(method, path, query(ex), body, token,
                        ex.getRequestHeaders().getFirst("Content-Type"), baseUrl());
                for (Part part : parts) {
                    Object answer = part.answer(request);
                    if (answer != Part.NOT_MINE) {
                        return answer;
                    }
                }
                throw new Backend.ApiError(404, 404, "接口不存在: " + key);
            }
        }
    }

    /** One area of the API: answers the paths it serves, NOT_MINE for the others. */
    interface Part {
        Object NOT_MINE = new Object();

        Object answer(Request request);
    }

    /** A request as the parts see it: "METHOD path" as key, query, body, caller's token. */
    static final class Request {
        final String key;
        final Map<String, String> query;
        final byte[] body;
        final String token;
        final String contentType;
        final String baseUrl;
        private JsonObject json;

        Request(String method, String path, Map<String, String> query, byte[] body, String token,
                String contentType, String baseUrl) {
            this.key = method + " " + path;
            this.query = query;
            this.body = body;
            this.token = token;
            this.contentType = contentType;
            this.baseUrl = baseUrl;
        }

        /** The JSON body (an empty object when there is none). */
        JsonObject json() {
            if (json == null) {
                json = StubServer.json(body);
            }
            return json;
        }

        /**
         * A field of the JSON body, else of a multipart form, else the query parameter of that name,
         * as text; null if absent.
         */
        String param(String name) {
            if (contentType != null && contentType.startsWith("multipart/")) {
                String value = Multipart.fields(contentType, body).get(name);
                return value != null ? value : query.get(name);
            }
            String value = str(json(), name);
            return value != null ? value : query.get(name);
        }

        List<Backend.Upload> files() {
            return Multipart.files(contentType, body);
        }

        /** A whole-number parameter; a missing or malformed one is refused. */
        int integer(String name) {
            try {
                return Integer.parseInt(param(name));
            } catch (RuntimeException e) {
                throw new Backend.ApiError(400, "参数错误");
            }
        }
    }

    private Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("data", data);
        return map;
    }

    private void send(HttpExchange ex, int status, Object answer) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        sendBytes(ex, status, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject json(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Backend.ApiError(400, "请求格式错误");
        }
    }

    private static String str(JsonObject obj, String name) {
        return obj.has(name) && !obj.get(name).isJsonNull() ? obj.get(name).getAsString() : null;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Splits a multipart/form-data body into its file parts. */
    static final class Multipart {
        static List<Backend.Upload> files(String contentType, byte[] body) {
            List<Backend.Upload> files = new java.util.ArrayList<>();
            parse(contentType, body, files, new HashMap<>());
            return files;
        }

        /**
         * The form's text parts by name; a value sent as a JSON string (as Retrofit's Gson converter
         * writes a String part) is read as its text.
         */
        static Map<String, String> fields(String contentType, byte[] body) {
            Map<String, String> fields = new HashMap<>();
            parse(contentType, body, new java.util.ArrayList<>(), fields);
            return fields;
        }

        private static void parse(String contentType, byte[] body, List<Backend.Upload> files, Map<String, String> fields) {
            int at = contentType == null ? -1 : contentType.indexOf("boundary=");
            if (at < 0) {
                throw new Backend.ApiError(400, "请上传图片");
            }
            String boundary = contentType.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
            byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, marker, 0);
            while (start >= 0) {
                int partStart = start + marker.length;
                if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                    break;
                }
                partStart += 2; // CRLF after the boundary line
                int next = indexOf(body, marker, partStart);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
                if (headerEnd > 0 && headerEnd < next) {
                    String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
                    int contentEnd = Math.max(headerEnd + 4, next - 2); // CRLF before the boundary
                    byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, contentEnd);
                    String fileName = header(headers, "filename=\"");
                    if (fileName != null) {
                        String type = "application/octet-stream";
                        for (String line : headers.split("\r\n")) {
                            if (line.toLowerCase().startsWith("content-type:")) {
                                type = line.substring("content-type:".length()).trim();
                            }
                        }
                        files.add(new Backend.Upload(fileName, type, content));
                    } else if (header(headers, "name=\"") != null) {
                        String text = new String(content, StandardCharsets.UTF_8);
                        if (text.startsWith("\"")) {
                            text = JsonParser.parseString(text).getAsString();
                        }
                        fields.put(header(headers, "name=\""), text);
                    }
                }
                start = next;
            }
        }

        private static String header(String headers, String prefix) {
            int at = headers.indexOf(prefix);
            if (at < 0) {
                return null;
            }
            int end = headers.indexOf('"', at + prefix.length());
            return end < 0 ? null : headers.substring(at + prefix.length(), end);
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
