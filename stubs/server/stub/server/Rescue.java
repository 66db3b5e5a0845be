// Stand-in for the app's backend: help requests (rescue/*), their comments and praise (comment/*,
// praise/praiseComment), the detail (content/queryRescue) and the on-site rescue (onSiteRescue/*).
package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Help requests with their progress, site, media, comments, praise, supplements and sign-ins. */
class Rescue implements StubServer.Part {

    /** Progress of a request: asking for help, solved, closed (the app's own values). */
    static final int HELPING = 1, SOLVED = 2, CLOSED = 3;
    static final String[] PROGRESS_NAMES = {"全部", "互助中", "已解决", "已关闭"};
    /** The type whose helpers come to the site and sign in there. */
    static final String ON_SITE = "现场救援";
    /** How near the site (metres) a helper must be to sign in. */
    static final double SIGN_RADIUS = 1000;

    private final Backend backend;
    private final Map<Long, Help> helps = new LinkedHashMap<>();
    private final Map<Long, Comment> comments = new LinkedHashMap<>();
    private final Map<Long, OnSite> onSites = new LinkedHashMap<>();
    private long lastTime;

    static class Help {
        long id;
        Backend.User author;
        String type, description, address, latitude, longitude, city, sosPhone, imgPath, uploadTime, showTime;
        int format, progress = HELPING;
        float thumbnail;
        List<String> resources = new ArrayList<>();
        /** Users other than the author who commented: the "n people help" count. */
        final Set<String> helpers = new HashSet<>();
        final List<Comment> comments = new ArrayList<>();
        final List<Map<String, Object>> supplies = new ArrayList<>();
        /** On-site status lines, newest first: sign-ins and progress changes. */
        final List<Map<String, Object>> latest = new ArrayList<>();
        final Set<String> signedIn = new HashSet<>();
        final List<OnSite> onSite = new ArrayList<>();
    }

    static class Comment {
        long id, rootId, replyId;
        Help help;
        Backend.User by;
        String content, replyUsername, time, showTime;
        int level;
        final Set<String> praisedBy = new HashSet<>();
        final List<Comment> replies = new ArrayList<>();
    }

    /** A helper's post at the site (photos and a text), praised like a comment. */
    static class OnSite {
        long id;
        Backend.User by;
        String description, time, showTime;
        List<String> resources = new ArrayList<>();
        final Set<String> praisedBy = new HashSet<>();
    }

    Rescue(Backend backend) {
        this.backend = backend;
    }

    @Override
    public Object answer(StubServer.Request request) {
        switch (request.key) {
            case "GET rescue/list":
                return list(request);
            case "GET rescue/progress":
                return progressDictionary();
            case "POST content/queryRescue":
                return detail(request);
            case "POST comment/addComment":
                return addComment(request);
            case "POST comment/deleteComment":
                return deleteComment(request);
            case "POST praise/praiseComment":
                return praise(request);
            case "POST rescue/updateRescue":
                return updateProgress(request);
            case "POST rescue/updateSite":
                return updateSite(request);
            case "POST rescue/supplements":
                return supplement(request);
            case "GET onSiteRescue/detail":
                return siteDetail(request);
            case "POST onSiteRescue/sign":
                return sign(request);
            default:
                return NOT_MINE;
        }
    }

    /** A help request as another client publishes it, with at least one picture; returns its id. */
    long publish(String token, String type, String description, String address, double latitude, double longitude,
                 String cityCode, String sosPhone, List<String> images) {
        if (images.isEmpty()) {
            throw new Backend.ApiError(400, "请上传图片或视频");
        }
        synchronized (backend) {
            Help help = new Help();
            help.author = backend.user(token);
            help.id = Long.parseLong(backend.nextId());
            help.type = type;
            help.description = description;
            help.address = address;
            help.latitude = String.valueOf(latitude);
            help.longitude = String.valueOf(longitude);
            help.city = cityCode;
            help.sosPhone = sosPhone;
            help.resources.addAll(images);
            help.imgPath = images.get(0);
            stamp(help);
            helps.put(help.id, help);
            return help.id;
        }
    }

    /** A helper's photos and words at the site of an on-site request. */
    long postOnSite(String token, long helpId, String description, List<String> images) {
        synchronized (backend) {
            Help help = help(helpId);
            OnSite post = new OnSite();
            post.by = backend.user(token);
            post.id = Long.parseLong(backend.nextId());
            post.description = description;
            post.resources.addAll(images);
            String[] time = now();
            post.time = time[0];
            post.showTime = time[1];
            help.onSite.add(0, post);
            onSites.put(post.id, post);
            return post.id;
        }
    }

    /** Stored reports go to requests that exist only. */
    boolean exists(long helpId) {
        synchronized (backend) {
            return helps.containsKey(helpId);
        }
    }

    private Object list(StubServer.Request request) {
        synchronized (backend) {
            String author = request.param("author");
            String city = request.param("city");
            String type = request.param("type");
            String cursor = request.param("timeStamp");
            int progress = integer(request.param("progress"), -1);
            int size = integer(request.param("size"), 10);
            List<Help> matching = new ArrayList<>();
            for (Help help : helps.values()) {
                if ((empty(author) || author.equals(help.author.id)) && (empty(city) || city.equals(help.city))
                        && (empty(type) || type.equals(help.type)) && (progress < 0 || progress == help.progress)
                        && (empty(cursor) || help.uploadTime.compareTo(cursor) < 0)) {
                    matching.add(help);
                }
            }
            matching.sort((a, b) -> b.uploadTime.compareTo(a.uploadTime));
            List<Map<String, Object>> page = new ArrayList<>();
            for (Help help : matching.subList(0, Math.min(size, matching.size()))) {
                page.add(item(help));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", page);
            data.put("remainCount", matching.size() - page.size());
            return data;
        }
    }

    private static Map<String, Object> item(Help help) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("rescueId", help.id);
        item.put("userId", Long.parseLong(help.author.id));
        item.put("username", help.author.username);
        item.put("headImg", help.author.headImg);
        item.put("type", help.type);
        item.put("description", help.description);
        item.put("address", help.address);
        item.put("format", help.format);
        item.put("imgPath", help.imgPath);
        item.put("resources", help.resources);
        item.put("thumbnail", help.thumbnail);
        item.put("number", help.helpers.size());
        item.put("progress", help.progress);
        item.put("showTime", help.showTime);
        item.put("uploadTime", help.uploadTime);
        return item;
    }

    private Object progressDictionary() {
        List<Map<String, Object>> items = new ArrayList<>();
        for (int progress = HELPING; progress <= CLOSED; progress++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("systemDictionaryItemId", progress);
            item.put("dictionaryItemDetails", PROGRESS_NAMES[progress]);
            items.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dictionaryName", "进展状态");
        data.put("ndSystemDictionaryItemList", items);
        return data;
    }

    /** content/queryRescue: the request with a page of its comments (newest first), as a one-item list. */
    private Object detail(StubServer.Request request) {
        synchronized (backend) {
            Backend.User viewer = viewer(request.token);
            Help help = help(longParam(request, "id"));
            String cursor = request.param("timeStamp");
            int size = integer(request.param("commentPageSize"), 5);
            List<Map<String, Object>> page = new ArrayList<>();
            int remain = 0;
            for (Comment comment : help.comments) {
                if (!empty(cursor) && comment.time.compareTo(cursor) >= 0) {
                    continue;
                }
                if (page.size() < size) {
                    page.add(comment(comment, viewer));
                } else {
                    remain++;
                }
            }
            Map<String, Object> commentList = new LinkedHashMap<>();
            commentList.put("data", page);
            commentList.put("remainCount", remain);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("id", help.id);
            detail.put("author", Long.parseLong(help.author.id));
            detail.put("userName", help.author.username);
            detail.put("headImg", help.author.headImg);
            detail.put("type", help.type);
            detail.put("description", help.description);
            detail.put("format", help.format);
            detail.put("imgPath", help.imgPath);
            detail.put("url", help.resources.isEmpty() ? "" : help.resources.get(0));
            detail.put("thumbnail", help.thumbnail);
            detail.put("addressTag", help.address);
            detail.put("latitude", help.latitude);
            detail.put("longitude", help.longitude);
            detail.put("city", help.city);
            detail.put("sosPhone", help.sosPhone);
            detail.put("rescueProgress", help.progress);
            detail.put("status", PROGRESS_NAMES[help.progress]);
            detail.put("rescueTimes", help.helpers.size());
            detail.put("rescueShowTime", help.showTime);
            detail.put("createTime", help.uploadTime);
            detail.put("updateTime", help.uploadTime);
            detail.put("rescueSupply", new ArrayList<>(help.supplies));
            detail.put("commentListVo", commentList);
            List<Object> data = new ArrayList<>();
            data.add(detail);
            return data;
        }
    }

    private static Map<String, Object> comment(Comment comment, Backend.User viewer) {
        Map<String, Object> item = commentInfo(comment);
        item.put("isPraise", viewer != null && comment.praisedBy.contains(viewer.id));
        if (comment.level == 1) {
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Comment reply : comment.replies) {
                replies.add(comment(reply, viewer));
            }
            item.put("innerCommentList", replies);
        }
        return item;
    }

    private static Map<String, Object> commentInfo(Comment comment) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", comment.id);
        item.put("commentBy", Long.parseLong(comment.by.id));
        item.put("username", comment.by.username);
        item.put("headImg", comment.by.headImg);
        item.put("commentContent", comment.content);
        item.put("commentLevel", comment.level);
        item.put("commentRootId", comment.rootId);
        item.put("replyId", comment.replyId);
        item.put("replyUsername", comment.replyUsername);
        item.put("contentId", comment.help.id);
        item.put("commentTime", comment.time);
        item.put("showTime", comment.showTime);
        item.put("praise", comment.praisedBy.size());
        item.put("deleted", 0);
        return item;
    }

    /**
     * comment/addComment: targetType 1 comments on the request (target = its id), 2 replies to the
     * comment whose id is target. The first comment of a user other than the author counts them
     * as a helper (plusOne).
     */
    private Object addComment(StubServer.Request request) {
        synchronized (backend) {
            Backend.User user = backend.user(request.token);
            String content = request.param("commentContent");
            if (content == null || content.trim().isEmpty()) {
                throw new Backend.ApiError(400, "请输入评论内容");
            }
            Help help = help(longParam(request, "contentId"));
            if (help.progress != HELPING) {
                throw new Backend.ApiError(400, "该求助已结束，不能评论");
            }
            Comment comment = new Comment();
            comment.id = Long.parseLong(backend.nextId());
            comment.help = help;
            comment.by = user;
            comment.content = content;
            String[] time = now();
            comment.time = time[0];
            comment.showTime = time[1];
            long target = longParam(request, "target");
            if (integer(request.param("targetType"), 1) == 1) {
                if (target != help.id) {
                    throw new Backend.ApiError(400, "评论对象错误");
                }
                comment.level = 1;
                help.comments.add(0, comment);
            } else {
                Comment parent = comments.get(target);
                if (parent == null || parent.help != help) {
                    throw new Backend.ApiError(400, "评论不存在");
                }
                Comment root = parent.level == 1 ? parent : comments.get(parent.rootId);
                comment.level = 2;
                comment.rootId = root.id;
                comment.replyId = parent.id;
                comment.replyUsername = parent.by.username;
                root.replies.add(comment);
            }
            comments.put(comment.id, comment);
            boolean plusOne = !user.id.equals(help.author.id) && help.helpers.add(user.id);
            Map<String, Object> info = commentInfo(comment);
            info.put("plusOne", plusOne);
            return info;
        }
    }

    /** comment/deleteComment: the writer deletes a comment, a top-level one with its replies. */
    private Object deleteComment(StubServer.Request request) {
        synchronized (backend) {
            Backend.User user = backend.user(request.token);
            Comment comment = comments.get(longParam(request, "commentId"));
            if (comment == null) {
                throw new Backend.ApiError(400, "评论不存在");
            }
            if (!comment.by.id.equals(user.id)) {
                throw new Backend.ApiError(403, "只能删除自己的评论");
            }
            if (comment.level == 1) {
                comment.help.comments.remove(comment);
                for (Comment reply : comment.replies) {
                    comments.remove(reply.id);
                }
            } else {
                comments.get(comment.rootId).replies.remove(comment);
            }
            comments.remove(comment.id);
            return null;
        }
    }

    /** praise/praiseComment: praiseType 2 a comment, 1 an on-site post; a second praise takes it back. */
    private Object praise(StubServer.Request request) {
        synchronized (backend) {
            Backend.User user = backend.user(request.token);
            long target = longParam(request, "targetId");
            Set<String> praisedBy;
            if (integer(request.param("praiseType"), 2) == 1) {
                OnSite post = onSites.get(target);
                praisedBy = post == null ? null : post.praisedBy;
            } else {
                Comment comment = comments.get(target);
                praisedBy = comment == null ? null : comment.praisedBy;
            }
            if (praisedBy == null) {
                throw new Backend.ApiError(400, "点赞对象不存在");
            }
            if (!praisedBy.remove(user.id)) {
                praisedBy.add(user.id);
            }
            return null;
        }
    }

    /** rescue/updateRescue: the author marks a request in progress as solved (2) or closed (3). */
    private Object updateProgress(StubServer.Request request) {
        synchronized (backend) {
            Help help = own(request, "rescueId");
            int progress = integer(request.param("rescueProgress"), 0);
            if (progress != SOLVED && progress != CLOSED) {
                throw new Backend.ApiError(400, "状态错误");
            }
            open(help);
            help.progress = progress;
            status(help, "求助" + PROGRESS_NAMES[progress], 2);
            return null;
        }
    }

    /** rescue/updateSite: the author moves the site of a request in progress. */
    private Object updateSite(StubServer.Request request) {
        synchronized (backend) {
            Help help = own(request, "rescueId");
            open(help);
            String address = request.param("addressTag");
            double latitude = coordinate(request.param("latitude"), 90);
            double longitude = coordinate(request.param("longitude"), 180);
            if (empty(address)) {
                throw new Backend.ApiError(400, "请选择位置");
            }
            help.address = address;
            help.latitude = String.valueOf(latitude);
            help.longitude = String.valueOf(longitude);
            status(help, "求助位置更新为" + address, 1);
            return null;
        }
    }

    /** rescue/supplements: the author adds to the description of a request in progress. */
    private Object supplement(StubServer.Request request) {
        synchronized (backend) {
            Help help = own(request, "rescueId");
            open(help);
            String text = request.param("supplement");
            if (text == null || text.trim().isEmpty()) {
                throw new Backend.ApiError(400, "请填写补充内容");
            }
            if (text.length() > 150) {
                throw new Backend.ApiError(400, "最多填写150");
            }
            Map<String, Object> supply = new LinkedHashMap<>();
            supply.put("showTime", now()[1]);
            supply.put("description", text);
            help.supplies.add(0, supply);
            return help.supplies.size();
        }
    }

    /** onSiteRescue/detail: the site, its status lines and a page of the posts older than timeStamp. */
    private Object siteDetail(StubServer.Request request) {
        synchronized (backend) {
            Backend.User viewer = viewer(request.token);
            Help help = help(longParam(request, "rescueId"));
            String cursor = request.param("timeStamp");
            int size = integer(request.param("pageSize"), 10);
            List<Map<String, Object>> posts = new ArrayList<>();
            int remain = 0;
            for (OnSite post : help.onSite) {
                if (!empty(cursor) && post.time.compareTo(cursor) >= 0) {
                    continue;
                }
                if (posts.size() >= size) {
                    remain++;
                    continue;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("localId", post.id);
                item.put("userId", Long.parseLong(post.by.id));
                item.put("username", post.by.username);
                item.put("headImg", post.by.headImg);
                item.put("description", post.description);
                item.put("addressTag", help.address);
                item.put("format", 0);
                item.put("rescueResources", post.resources);
                item.put("thumbnailPath", post.resources.isEmpty() ? "" : post.resources.get(0));
                item.put("praise", post.praisedBy.size());
                item.put("isPraise", viewer != null && post.praisedBy.contains(viewer.id));
                item.put("showTime", post.showTime);
                item.put("timeStamp", post.time);
                posts.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("addressTag", help.address);
            data.put("latitude", help.latitude);
            data.put("longitude", help.longitude);
            data.put("rescueProgress", help.progress);
            data.put("isSign", viewer != null && help.signedIn.contains(viewer.id));
            data.put("latestList", new ArrayList<>(help.latest));
            data.put("localRescues", posts);
            data.put("remainCount", remain);
            return data;
        }
    }

    /** onSiteRescue/sign: a helper signs in once, at the site (within SIGN_RADIUS) of a request in progress. */
    private Object sign(StubServer.Request request) {
        synchronized (backend) {
            Backend.User user = backend.user(request.token);
            Help help = help(longParam(request, "id"));
            if (!ON_SITE.equals(help.type)) {
                throw new Backend.ApiError(400, "该求助不是现场救援");
            }
            open(help);
            if (help.author.id.equals(user.id)) {
                throw new Backend.ApiError(400, "不能在自己的求助签到");
            }
            if (help.signedIn.contains(user.id)) {
                throw new Backend.ApiError(400, "已签到");
            }
            double latitude = coordinate(request.param("latitude"), 90);
            double longitude = coordinate(request.param("longitude"), 180);
            if (distance(latitude, longitude, Double.parseDouble(help.latitude), Double.parseDouble(help.longitude))
                    > SIGN_RADIUS) {
                throw new Backend.ApiError(400, "还未到达救援现场");
            }
            help.signedIn.add(user.id);
            help.helpers.add(user.id);
            status(help, user.username + "已到达现场", 1);
            return null;
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private void status(Help help, String description, int status) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("description", description);
        line.put("showTime", now()[1]);
        line.put("status", status);
        help.latest.add(0, line);
    }

    private Help help(long id) {
        Help help = helps.get(id);
        if (help == null) {
            throw new Backend.ApiError(400, "求助不存在");
        }
        return help;
    }

    /** The caller's own request. */
    private Help own(StubServer.Request request, String idName) {
        Backend.User user = backend.user(request.token);
        Help help = help(longParam(request, idName));
        if (!help.author.id.equals(user.id)) {
            throw new Backend.ApiError(403, "只能修改自己的求助");
        }
        return help;
    }

    private static void open(Help help) {
        if (help.progress != HELPING) {
            throw new Backend.ApiError(400, "该求助已结束");
        }
    }

    /** The caller if the token is a live session; reading needs no login. */
    private Backend.User viewer(String token) {
        try {
            return token == null ? null : backend.user(token);
        } catch (Backend.ApiError e) {
            return null;
        }
    }

    private void stamp(Help help) {
        String[] time = now();
        help.uploadTime = time[0];
        help.showTime = time[1];
    }

    /** A time later than every one before it: the sort key and paging cursor, and the shown time. */
    private String[] now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        Date date = new Date(lastTime);
        return new String[]{new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS").format(date),
                new SimpleDateFormat("MM-dd HH:mm").format(date)};
    }

    private static long longParam(StubServer.Request request, String name) {
        String value = request.param(name);
        try {
            return Long.parseLong(value);
        } catch (RuntimeException e) {
            throw new Backend.ApiError(400, "参数错误: " + name);
        }
    }

    private static double coordinate(String value, double limit) {
        try {
            double parsed = Double.parseDouble(value);
            if (Math.abs(parsed) <= limit) {
                return parsed;
            }
        } catch (RuntimeException e) {
            // refused below
        }
        throw new Backend.ApiError(400, "位置错误");
    }

    private static int integer(String value, int fallback) {
        try {
            return empty(value) ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Backend.ApiError(400, "参数错误");
        }
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
