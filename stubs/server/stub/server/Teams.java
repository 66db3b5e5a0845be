// Stand-in for the app's backend, car teams (groups): the teams, their members and the
// applications to join them (group/apply), which the team's leader passes or refuses.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Serves group/apply and groupApply/applyList, applyPass, applyProcess. */
class Teams implements StubServer.Part {

    static final class Team {
        String id;
        String number;
        String name;
        Backend.User leader;
        final Set<Backend.User> members = new LinkedHashSet<>();
        long created = System.currentTimeMillis();
    }

    static final class Application {
        String id;
        Team team;
        Backend.User applicant;
        long created = System.currentTimeMillis();
        long updated = created;
        /** null while waiting, then "PASSED" or "REFUSED". */
        String result;
        /** What the leader's notices list of it (message/msgList). */
        Messages.Notice notice;
    }

    private final Backend backend;
    final Map<String, Team> teams = new LinkedHashMap<>();
    final List<Application> applications = new ArrayList<>();

    Teams(Backend backend) {
        this.backend = backend;
    }

    /** A team led by the account of that phone; returns the number others join it by. */
    String addTeam(String leaderPhone, String name) {
        synchronized (backend) {
            Team team = new Team();
            team.id = backend.nextId();
            team.number = String.valueOf(600000 + teams.size() + 1);
            team.name = name;
            team.leader = backend.userByPhone(leaderPhone);
            team.members.add(team.leader);
            teams.put(team.id, team);
            return team.number;
        }
    }

    /** What group/apply does for the account of that phone. */
    void apply(String phone, String groupNumber) {
        synchronized (backend) {
            apply(backend.userByPhone(phone), groupNumber);
        }
    }

    @Override
    public Object answer(StubServer.Request request) {
        switch (request.key) {
            case "POST group/apply":
            case "GET groupApply/applyList":
            case "POST groupApply/applyPass":
            case "POST groupApply/applyProcess":
                break;
            default:
                return NOT_MINE;
        }
        synchronized (backend) {
            Backend.User user = backend.user(request.token);
            switch (request.key) {
                case "POST group/apply":
                    return teamGroup(apply(user, request.param("groupNumber")));
                case "GET groupApply/applyList":
                    return waiting(user);
                case "POST groupApply/applyPass": {
                    String ids = request.param("ids");
                    if (ids == null || ids.trim().isEmpty()) {
                        throw new Backend.ApiError(400, "请选择申请");
                    }
                    List<Application> passed = new ArrayList<>();
                    for (String id : ids.split(",")) {
                        passed.add(waitingOf(user, id.trim()));
                    }
                    for (Application application : passed) {
                        decide(application, "PASSED");
                    }
                    return null;
                }
                default: {
                    String result = request.param("resultEum");
                    if (!"REFUSED".equals(result) && !"PASSED".equals(result)) {
                        throw new Backend.ApiError(400, "处理结果错误");
                    }
                    decide(waitingOf(user, request.param("id")), result);
                    return null;
                }
            }
        }
    }

    private Team apply(Backend.User user, String groupNumber) {
        Team team = null;
        for (Team each : teams.values()) {
            if (each.number.equals(groupNumber)) {
                team = each;
            }
        }
        if (team == null) {
            throw new Backend.ApiError(400, "车队不存在");
        }
        if (team.members.contains(user)) {
            throw new Backend.ApiError(400, "您已在该车队中");
        }
        for (Application application : applications) {
            if (application.team == team && application.applicant == user && application.result == null) {
                throw new Backend.ApiError(400, "已提交申请，请等待车队长审核");
            }
        }
        Application application = new Application();
        application.id = backend.nextId();
        application.team = team;
        application.applicant = user;
        application.notice = Messages.teamApplication(backend, team.leader, application.id, user,
                user.username + "申请加入" + team.name);
        applications.add(application);
        return team;
    }

    private void decide(Application application, String result) {
        application.result = result;
        application.updated = System.currentTimeMillis();
        Messages.teamDecision(backend, application.notice, "PASSED".equals(result), application.team.name);
        if ("PASSED".equals(result)) {
            application.team.members.add(application.applicant);
        }
    }

    /** The applications waiting for the user's decision, oldest first. */
    private Object waiting(Backend.User leader) {
        List<Object> list = new ArrayList<>();
        for (Application application : applications) {
            if (application.team.leader == leader && application.result == null) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", application.id);
                item.put("groupId", application.team.id);
                item.put("groupLeader", leader.id);
                item.put("userId", application.applicant.id);
                item.put("description", application.applicant.username + "申请加入" + application.team.name);
                item.put("createTime", Fleet.format(application.created));
                item.put("updateTime", Fleet.format(application.updated));
                item.put("result", null);
                item.put("groupName", application.team.name);
                item.put("headImg", application.applicant.headImg);
                item.put("username", application.applicant.username);
                item.put("passed", false);
                list.add(item);
            }
        }
        return list;
    }

    private Application waitingOf(Backend.User leader, String id) {
        for (Application application : applications) {
            if (application.id.equals(id) && application.team.leader == leader) {
                if (application.result != null) {
                    throw new Backend.ApiError(400, "该申请已处理");
                }
                return application;
            }
        }
        throw new Backend.ApiError(400, "申请不存在");
    }

    private static Object teamGroup(Team team) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("groupId", team.id);
        data.put("groupName", team.name);
        data.put("groupNumber", team.number);
        data.put("groupLeader", team.leader.id);
        data.put("userId", team.leader.id);
        data.put("totalUserCount", team.members.size());
        data.put("currentNumber", team.members.size());
        data.put("openTime", Fleet.format(team.created));
        return data;
    }
}
