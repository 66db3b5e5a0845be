/*
 * Immutable value holding one permission result: its name, whether it was granted and whether a
 * rationale should be shown. Equality and hashing cover all three fields.
 */
package permission;

/**
 * 权限实体
 */
public class Permission {
    public final String  name;
    public final boolean granted;
    //是否应该向用户说明权限的危害
    public final boolean shouldShowRequestPermissionRationale;

    /**
     * 构造方法
     *
     * @param name                            权限名称
     * @param granted                         权限状态
     * @param shouldShowRequestPermissionRationale 是否应该需要向用户说明权限的危害
     */
    public Permission(String name, boolean granted,
                      boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object o) {
        //判断是不是同一个对象
        if (this == o) return true;
        //判断内容
        if (o == null || getClass() != o.getClass()) return false;

        Permission that = (Permission) o;
        // The name is compared last and dereferenced on this side, so this instance's name must be
        // non-null.
        if (granted != that.granted) return false;
        if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale)
            return false;
        //如果内容相等，则判断权限名称的是否相等
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Uses the standard 31-multiplier combination, consistent with equals; for example, name
        // hash h with granted true and rationale false gives (31h + 1) * 31 = 961h + 31, wrapping
        // on int overflow.
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale +
                '}';
    }
}
