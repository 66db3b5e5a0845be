/*
 * Keeps a process-wide stack of live activities, pushed as they are created and removed when
 * destroyed, and offers queries on the top and finishing by class or range. Finishing methods
 * other than finishAll only call finish(); their entries leave the stack later through
 * removeActivity, once the activity is destroyed.
 */
package app.activity;

import android.app.Activity;
import android.os.Build;

import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Stack;

/**
 * activity堆栈式管理
 */
public class ActivityStackManager {
  /**
   * Created when the class loads, so getInstance always has an object to return.
   */
  public static ActivityStackManager instance = new ActivityStackManager();
  /**
   * The last element is the top, the most recently pushed activity.
   */
  public Stack<Activity> activities = new Stack<>();

  public static ActivityStackManager getInstance() {
    return instance;
  }

  /**
   * Returns null on an empty stack; finishActivity ignores null, so callers can pass the result
   * straight on.
   */
  public synchronized Activity getTopActivity() {
    if (activities.size() > 0) {
      return activities.lastElement();
    }
    return null;
  }

  /**
   * 添加Activity到堆栈
   */
  public void push(Activity activity) {
    activities.push(activity);
  }

    /**
     * 结束一段区间的Activity
     * <p>
     * Example: ActivityB -> ActivityA -> ActivityX -> ActivityZ，调用{@code finishBetween(ActivityA,ActivityX)} 后 对应的Activity 即  ActivityB -> ActivityZ
     *
     * @param start
     * @param end
     */
  public synchronized void finishBetween(Class<? extends Activity> start, Class<? extends Activity> end) {

        // Stacks of two or fewer entries are left untouched.
        if (activities.size()<=2) {
            return;
        }
        int size = ObjectUtil.indexOfFirst(activities, start);
        int end_size = ObjectUtil.indexOfLast(activities, end);
        LogUtil.i("Appmanager_"+size+"---"+end_size);
        if (size < 0) {
            return;
        }
        List<Activity> finishList = new ArrayList<>();
        // Collects the entry at size, every entry strictly between size and end_size, and the
        // entry at end_size. For the stack B,A,X,Z with size 1 and end_size 2 this gives A then X.
        // A negative end_size leaves only the start entry; an end_size below size collects the two
        // ends and nothing between.
        for (int i = 0; i < activities.size(); i++) {
            if(i>size&&i<end_size){
                finishList.add(activities.get(i));
            }
            if(i==size){
                finishList.add(activities.get(i));
            }
            if(i==end_size){
                finishList.add(activities.get(i));
            }
        }
        LogUtil.i("Appmanager_"+finishList.size());
        if(ObjectUtil.isEmpty(finishList)){
            return;
        }

        for (Activity activity : finishList) {
            finishActivity(activity);
        }

  }
    /**
     * 是否存在指定的Activity
     *
     * @param clazz 指定的Activity
     * @return {@code true} 是的，存在指定的Activity <br/>
     * {@code false} 不存在指定的Activity
     */
    public synchronized boolean hasActivity(Class clazz) {
        boolean containsActivity = false;
        ListIterator<Activity> iterator = activities.listIterator();
        while (iterator.hasNext()) {
            Activity next = iterator.next();
            // Compares simple class names, so same-named classes from different packages also
            // match.
            if (next.getClass().getSimpleName().equals(clazz.getSimpleName())) {
                containsActivity = true;
                break;
            }
        }
        return containsActivity;
    }

  /**
   * 结束所有Activity
   */
  public synchronized void finishAll() {
    // Each non-null entry is finished and the stack is then cleared, so later destroy callbacks
    // have nothing to remove.
    if (activities.size() > 0) {
      for (int i = 0; i < activities.size(); i++) {
        if (null != activities.get(i)) {
          activities.get(i).finish();
        }
      }
      activities.clear();
    }
  }

  public synchronized void finishActivity(Activity activity) {

    if (activity != null) {
      // isDestroyed exists only from API 17, so older platforms always call finish.
      if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
        if(!activity.isDestroyed()){
          activity.finish();
        }
      }else{
        activity.finish();
      }
    }

  }

  /**
   * 结束除了{@code clazz}指定的类以外的所有Activity
   *
   * @param clazz : 指定的类
   */
  public synchronized void finishAllExcept(Class<?> clazz) {
    if (activities.size() <= 0) return;
    Activity activity = null;
    List<Activity> finishList = new ArrayList<>();
    // Walks from the top down and keeps only the first entry whose class equals clazz exactly. For
    // stack A,B,A with clazz A, the top A stays and B and the bottom A are finished; with no match
    // every entry is finished.
    for (int i = activities.size() - 1; i >= 0; i--) {
      Activity activity1 = activities.get(i);
      if (activity == null && activity1.getClass().equals(clazz)) {
        activity = activity1;
      } else {
        finishList.add(activity1);
      }
    }
    if (finishList.size() <= 0) return;
    for (int i = 0; i < finishList.size(); i++) {
      finishActivity(finishList.get(i));
    }
  }

  /**
   * 从栈中移除Activity
   */
  public void removeActivity(Activity activity) {
    if (!activities.contains(activity)) {
      return;
    }
    activities.remove(activity);
  }

  /**
   * 判断activity是否在栈顶 注意:
   * 只限于栈里的activity的 顶层之间的切换
   */
  public synchronized boolean isTopActivity(Class<?> clazz) {
    if (activities.size() > 0) {
      // An empty stack counts as true; otherwise the top's class must equal clazz exactly.
      return activities.get(activities.size() - 1).getClass().equals(clazz);
    }
    return true;
  }


}
