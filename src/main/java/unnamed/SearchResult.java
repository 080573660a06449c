package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.EventListenerList;

public class SearchResult implements TaskListener {
    public static final int STAGE_INIT = 1;
    public static final int STAGE_RUNNING = 2;
    public static final int STAGE_PAUSED = 3;
    public static final int STAGE_DONE = 4;
    public static final int STAGE_FAILED = 5;
    public static final int STAGE_CANCELLED = 6;
    public static final int STAGE_SKIPPED = 7;
    public static final int STAGE_RETRY = 8;

    public static final int EVENT_PROGRESS = 9;
    public static final int EVENT_START = 1;
    public static final int EVENT_STOP = 2;
    public static final int EVENT_FINISH = 3;
    public static final int EVENT_ERROR = 4;

    public static final int PRIORITY_LOW = 1;
    public static final int PRIORITY_HIGH = 2;

    private static final String DEFAULT_LABEL;

    private static final int DEFAULT_STAGE = 1;

    private List<Task> tasks;
    private List<String> stageNames;
    private List<Integer> stageLimits;
    private double progress;
    private final EventListenerList listeners;
    private int currentStage;
    private ConfigStore2 stageData;

    // while set, loops take their first element without checking for one
    private static Counter2[] context;

    private static final String[] stringTable;

    /**
     * Adds the specified ProgressListener unless it is already registered. If listener is null, no exception is thrown and no action is performed.
     *
     * @param listener the ProgressListener
     */
    public void addListener(ProgressListener listener) {
        final Counter2[] contexts = getContext();
        final ProgressListener[] listenerArray = listeners.getListeners(ProgressListener.class);
        for (int i = 0; (i == 0 && contexts != null) || i < listenerArray.length; i++)
            if (listenerArray[i] == listener) return;
        listeners.add(ProgressListener.class, listener);
    }

    /**
     * Removes the specified ProgressListener so that it no longer receives events from this component. This method performs no function, nor does it throw an exception, if the specified listener was not previously added to the component. If listener is null, no exception is thrown and no action is performed.
     *
     * @param listener the ProgressListener
     */
    public void removeListener(ProgressListener listener) {
        listeners.remove(ProgressListener.class, listener);
    }

    public void clearListeners() {
        final Counter2[] contexts = getContext();
        if (listeners == null) return;
        final ProgressListener[] listenerArray = listeners.getListeners(ProgressListener.class);
        for (int i = 0; (i == 0 && contexts != null) || i < listenerArray.length; i++)
            listeners.remove(ProgressListener.class, listenerArray[i]);
    }

    public ProgressListener[] getListeners() {
        return listeners.getListeners(ProgressListener.class);
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public List<Task> getTasksByKey(String key) {
        ConfigStore2 data = (ConfigStore2) stageData.get(key);
        if (data == null) return null;
        return (ArrayList<Task>) data.get(stringTable[24]);
    }

    public SearchResult(List<Task> taskList, List<String> stageNameList, int limit) {
        final Counter2[] contexts = getContext();
        tasks = new ArrayList<>();
        stageNames = new ArrayList<>();
        stageLimits = new ArrayList<>();
        progress = 0.0;
        listeners = new EventListenerList();
        currentStage = 0;
        stageData = new ConfigStore2();
        List<Integer> limitsList = new ArrayList<>();
        if (stageNameList == null || stageNameList.size() == 0) {
            limitsList.add(limit);
            if (contexts == null) {
                initialize(taskList, stageNameList, limitsList);
                return;
            } else {
                int count = Counter2.getCount();
                Counter2.setCount(count + 1);
            }
        }
        for (int i = 0; (i == 0 && contexts != null) || i < stageNameList.size(); i++) {
            limitsList.add(limit);
        }
        initialize(taskList, stageNameList, limitsList);
    }

    /**
     * Constructs a search result instance.
     *
     * @param taskList      list of tasks to be run
     * @param stageNameList names of all stages to perform search in
     * @param limitList     maximum number of running tasks for each stage
     */
    public SearchResult(List<Task> taskList, List<String> stageNameList, List<Integer> limitList) {
        tasks = new ArrayList<>();
        stageNames = new ArrayList<>();
        stageLimits = new ArrayList<>();
        progress = 0.0;
        listeners = new EventListenerList();
        final Counter2[] contexts = getContext();
        currentStage = 0;
        stageData = new ConfigStore2();

        initialize(taskList, stageNameList, limitList);
        if (Counter2.getCount() == 0) {
            setContext(new Counter2[3]);
        }
    }

    private void initialize(List<Task> taskList, List<String> stageNameList, List<Integer> limitList) {
        tasks = new ArrayList<>();
        tasks.addAll(taskList);

        final Counter2[] contexts = getContext();
        stageNames = new ArrayList<>();
        stageLimits = new ArrayList<>();

        if (stageNameList != null) {
            stageNames.addAll(stageNameList);
            stageLimits.addAll(limitList);
        }

        // if no stage names passed in add the default one
        if (stageNames.size() == 0) {
            stageNames.add(stringTable[5]);
            // there's no limit --> one task at a time
            if (limitList == null || limitList.size() == 0) {
                stageLimits.add(DEFAULT_STAGE);
                if (contexts != null) {
                    stageLimits.add(limitList.get(0));
                }
            } else {
                stageLimits.add(limitList.get(0));
            }
        }

        stageData = new ConfigStore2();
        // create stage map
        for (final String name : stageNames) {
            final ConfigStore2 taskMap = new ConfigStore2();
            stageData.put(name, taskMap);
        }

        // populate stage data
        Iterator<Task> taskIterator = tasks.iterator();
        for (boolean first = contexts != null; first || taskIterator.hasNext(); first = false) {
            final Task task = taskIterator.next();
            // default to the first stage
            String stageName = task.getStageName();
            if (task.getStageName() == null) stageName = stageNames.get(0);
            final ConfigStore2 taskMap = (ConfigStore2) stageData.get(stageName);
            List<Task> taskArray = (ArrayList<Task>) taskMap.get(stringTable[24]);
            if (taskArray == null) {
                taskArray = new ArrayList<>();
                taskMap.put(stringTable[24], taskArray);
            }
            taskArray.add(task);
            task.addTaskListener(this);
        }

        // add a flag per task, set once the task is started
        for (final String stageName : stageNames) {
            final ConfigStore2 taskMap = (ConfigStore2) stageData.get(stageName);
            final List<Task> taskArray = (ArrayList<Task>) taskMap.get(stringTable[24]);

            if (taskArray != null) {
                final ArrayList<Boolean> switchArray = new ArrayList<>();
                for (final Task object : taskArray) {
                    switchArray.add(false);
                }
                taskMap.put(stringTable[1], switchArray);
            }
        }
    }

    /**
     * Clears all internal data in the class.
     */
    public void dispose() {
        if (tasks != null) {
            tasks.clear();
            tasks = null;
        }

        if (stageNames != null) {
            stageNames.clear();
            stageNames = null;
        }

        if (stageLimits != null) {
            stageLimits.clear();
            stageLimits = null;
        }

        if (stageData != null) {
            stageData.clear();
            stageData = null;
        }

        clearListeners();
    }

    public String getStageName(int stage) {
        String result = null;
        if (!CollectionUtils.isEmpty(stageNames))
            result = stageNames.get(stage);
        return result;
    }

    public List<String> getStageNames() {
        return stageNames;
    }

    /**
     * Runs the search.
     *
     * @return STAGE_INIT if a stage was started or STAGE_RUNNING if there is no stage left
     */
    public int runFirstStage() {
        return runStage(0);
    }

    /**
     * Runs tasks assigned to search stage specified with parameter stage until the defined limit is reached.
     *
     * @param stage index of the stage
     * @return STAGE_INIT if a stage was started or STAGE_RUNNING if there is no stage left
     */
    public int runStage(int stage) {
        if (CollectionUtils.isEmpty(stageNames) && stage > 0 || stage >= stageNames.size()) {
            return STAGE_RUNNING;
        }

        currentStage = stage;
        String stageName = getStageName(currentStage);
        ConfigStore2 data = (ConfigStore2) stageData.get(stageName);
        if (data == null) {
            fireSimpleEvent(1, STAGE_INIT);
            return runStage((stage + 1));
        }
        List<Task> taskArray = (ArrayList<Task>) data.get(stringTable[24]);
        int taskCount = 0;
        if (taskArray != null) {
            taskCount = taskArray.size();
        }
        if (taskCount == 0) {
            fireSimpleEvent(1, STAGE_INIT);
            return runStage((stage + 1));
        }
        int doneTasks = countDoneTasks();
        int runThis = DEFAULT_STAGE;
        int taskLimit = stageLimits.get(currentStage).intValue();
        if (doneTasks < taskLimit) {
            runThis = (taskLimit - doneTasks);
        }
        List<Boolean> switchArray = (ArrayList<Boolean>) data.get(stringTable[21]);
        int started = 0;
        for (final Task task : taskArray) {
            if (started < runThis && !task.isDone()) {
                switchArray.set(started, true);
                task.execute();
                started++;
            } else {
                break;
            }
        }
        fireSimpleEvent(1, STAGE_INIT);

        return STAGE_INIT;
    }

    private int advance(Task task) {
        final Counter2[] contexts = getContext();
        String stageName = getStageName(currentStage);
        if (stageName == null) {
            fireSimpleEvent(2, STAGE_FAILED);
            return STAGE_FAILED;
        }
        final ConfigStore2 data = (ConfigStore2) stageData.get(stageName);

        if (data == null) {
            fireSimpleEvent(2, STAGE_CANCELLED);
            return STAGE_CANCELLED;
        }
        List<Task> array = (ArrayList<Task>) data.get(stringTable[24]);

        // if a task is passed in, count the finished tasks of the stage and report the task
        if (task != null) {
            int details = 0;
            Iterator<Task> notDone = array.iterator();
            for (boolean first = contexts != null; first || notDone.hasNext(); first = false) {
                Task st = notDone.next();
                if (st.isDone() || st.isCancelled()) {
                    details++;
                }
            }
            fireTaskEvent(2, STAGE_DONE, task);
        }

        boolean allAdvanced = false;
        boolean emptyStage = array == null || array.size() == 0;
        if (emptyStage) {
            if (currentStage == stageNames.size() - 1) {
                Log.logger.error(stringTable[33]);
                fireSimpleEvent(2, STAGE_PAUSED);
                return STAGE_PAUSED;
            }
            // nothing to run here, go to the next stage
            allAdvanced = true;
        }
        if (!emptyStage || contexts != null) {
            int doneTasks = countDoneTasks();
            int taskLimit = stageLimits.get(currentStage).intValue();
            if (doneTasks < taskLimit) {
                List<Boolean> switchArray = (ArrayList<Boolean>) data.get(stringTable[1]);
                int counter = 0;
                Iterator<Boolean> flags = switchArray.iterator();
                for (boolean first = contexts != null; first || flags.hasNext(); first = false) {
                    if (!flags.next()) {
                        counter++;
                    }
                }
                boolean startTasks = true;
                if (counter == 0) {
                    // every task has been started: go on only if all of them are finished
                    allAdvanced = true;
                    Iterator<Task> i1 = array.iterator();
                    for (boolean first = contexts != null; first || i1.hasNext(); first = false) {
                        Task st = i1.next();
                        if (!st.isDone() && !st.isCancelled()) {
                            allAdvanced = false;
                        }
                    }
                    startTasks = contexts != null;
                }

                if (startTasks) {
                    // start tasks not started yet until the limit is reached
                    int toStart = taskLimit - doneTasks;
                    int index = 0;
                    int started = 0;
                    Iterator<Task> i = array.iterator();
                    for (boolean first = contexts != null; first || i.hasNext(); first = false) {
                        final Task st = i.next();
                        if (!st.isStarted()) {
                            st.execute();
                            switchArray.set(index, true);
                            if (++started == toStart) break;
                        }
                        index++;
                    }
                }
            }
        }

        if (allAdvanced) {
            stageNames.size();
            int result = STAGE_RUNNING;
            // go to next stage
            switch (runStage((currentStage + 1))) {
                case STAGE_RUNNING:
                    result = STAGE_PAUSED;
                    if (contexts == null) break;
                case STAGE_PAUSED:
                    result = STAGE_RETRY;
                    if (contexts == null) break;
                case STAGE_DONE:
                    result = EVENT_PROGRESS;
                    break;
                default:
                    break;
            }
            fireSimpleEvent(2, result);
            return result;
        }
        fireSimpleEvent(2, STAGE_INIT);
        return STAGE_INIT;
    }

    public int countDoneTasks() {
        final Counter2[] contexts = getContext();
        int tasks = 0;
        int done = 0;
        int cancelled = 0;
        for (final String name : stageNames) {
            final ConfigStore2 data = (ConfigStore2) stageData.get(name);
            final List<Task> array = (ArrayList<Task>) data.get(stringTable[2]);
            if (array == null) continue;
            Iterator<Task> iterator = array.iterator();
            for (boolean first = contexts != null; first || iterator.hasNext(); first = false) {
                final Task st = iterator.next();
                if (st.isStarted()) {
                    tasks++;
                } else {
                    continue;
                }
                if (st.isDone()) {
                    done++;
                    if (contexts == null) continue;
                }
                if (st.isCancelled()) {
                    cancelled++;
                }
            }
        }

        return (tasks - done - cancelled);
    }

    public void fireEvent(int stage, int type, Task task,
                          int priority, double progress) {
        EventInfo info = null;
        for (final ProgressListener listener : getListeners()) {
            if ((info == null)) {
                final ConfigStore2 values = new ConfigStore2();
                values.put(stringTable[16], this);
                values.put(stringTable[27], Integer.valueOf(stage));
                values.put(stringTable[8], Integer.valueOf(type));
                values.put(stringTable[31], Integer.valueOf(currentStage));
                values.put(stringTable[12], Double.valueOf(this.progress));
                if (task != null) values.put(stringTable[25], task);
                info = new EventInfo(values);
            }
            listener.progressChanged(info);
        }
    }

    public void fireSimpleEvent(int event, int task) {
        fireEvent(event, task, null, currentStage, progress);
    }

    public void fireTaskEvent(int event, int task, Task taskObj) {
        fireEvent(event, task, taskObj, currentStage, progress);
    }

    @Override
    public void onTaskStart(TaskEvent taskEvent) {
    }

    @Override
    public void onTaskStop(TaskEvent taskEvent) {

    }

    @Override
    public void onTaskAttach(TaskEvent taskEvent) {

    }

    @Override
    public void onTaskComplete(TaskEvent taskEvent) {
        Task task = null;
        if (!CollectionUtils.isEmpty(tasks)) {
            final ConfigStore2 info = taskEvent.getData();
            task = (Task) info.get(stringTable[20]);
            progress += 1.0 / tasks.size();
            if (task != null) {
                task.removeTaskListener(this);
                if (tasks.indexOf(task) == -1) {
                    Log.logger.error((new StringBuilder(stringTable[29])).append(task.getName()).append(stringTable[4]).toString());
                    return;
                }
            }
        }
        advance(task);
    }

    @Override
    public void onTaskDetach(TaskEvent taskEvent) {
        Task task = null;
        if (!CollectionUtils.isEmpty(tasks)) {
            task = (Task) taskEvent.getData().get(stringTable[20]);
            if (task != null) task.removeTaskListener(this);
        }
        advance(null);
    }

    @Override
    public void onTaskError(TaskEvent event) {

    }

    @Override
    public void onTaskCancel(TaskEvent event) {
        advance(null);
    }

    public static String describeEvent(EventInfo lastEventInfo) {
        final Counter2[] contexts = getContext();
        if ((lastEventInfo == null)) return "";
        ConfigStore2 values = lastEventInfo.getData();
        if (values == null) return "";

        SearchResult result = (SearchResult) values.get(stringTable[22]);
        int type = ((Integer) values.get(stringTable[11])).intValue();
        int stage = ((Integer) values.get(stringTable[18])).intValue();
        int status = ((Integer) values.get(stringTable[32])).intValue();

        String description = "";
        switch (type) {
            case SearchResult.EVENT_START:
                try {
                    description = (new StringBuilder(stringTable[6])).append(result.getStageName(status)).append(stringTable[3]).toString();
                } catch (Exception e) {
                    description = stringTable[30];
                }
                switch (stage) {
                    case SearchResult.PRIORITY_LOW:
                        description = (new StringBuilder(String.valueOf(description))).append(stringTable[0]).toString();
                        if ((contexts == null)) break;
                    case SearchResult.PRIORITY_HIGH:
                        description = (new StringBuilder(String.valueOf(description))).append(stringTable[10]).toString();
                        if ((contexts == null)) break;
                    case 3:
                        description = (new StringBuilder(String.valueOf(description))).append(stringTable[9]).toString();
                        if ((contexts == null)) break;
                    case 4:
                        description = (new StringBuilder(String.valueOf(description))).append(stringTable[26]).toString();
                        if ((contexts == null)) break;
                    default:
                        break;
                }
                if ((contexts == null)) break;
            case SearchResult.EVENT_STOP:
                description = stringTable[35];
                switch (stage) {
                    case SearchResult.PRIORITY_LOW:
                        description = (new StringBuilder(String.valueOf(description))).append(stringTable[13]).toString();
                        if ((contexts == null)) break;
                    case SearchResult.PRIORITY_HIGH:
                        try {
                            return (new StringBuilder(String.valueOf(description))).append(stringTable[28]).append(result.getStageName(status)).toString();
                        } catch (Exception e) {
                            description = (new StringBuilder(String.valueOf(description))).append(stringTable[34]).toString();
                            if ((contexts == null)) break;
                        }
                    case 3:
                        description = (new StringBuilder(String.valueOf(description))).append(stringTable[17]).toString();
                        if ((contexts == null)) break;
                    case 4:
                        description = (new StringBuilder(String.valueOf(description))).append(stringTable[7]).toString();
                        if ((contexts == null)) break;
                    case 5:
                        description = (new StringBuilder(String.valueOf(description))).append(stringTable[36]).toString();
                        if ((contexts == null)) break;
                    case 6:
                        description = (new StringBuilder(String.valueOf(description))).append(stringTable[14]).toString();
                        if ((contexts == null)) break;
                    case 7:
                        description = (new StringBuilder(String.valueOf(description))).append(stringTable[15]).toString();
                        if ((contexts == null)) break;
                    case 8:
                        description = (new StringBuilder(String.valueOf(description))).append(stringTable[19]).toString();
                        if ((contexts == null)) break;
                    case 9:
                        description = (new StringBuilder(String.valueOf(description))).append(stringTable[23]).toString();
                        break;
                    default:
                        break;
                }
        }
        return description;
    }

    public static void setContext(Counter2[] context) {
        SearchResult.context = context;
    }

    public static Counter2[] getContext() {
        return context;
    }

    static {
        String[] decoded = new String[38];
        int i = 0;
        String s = "\u001eCf\u0015\u0014\u0007dJC{R\u0007M^tG\u0017\u0003i\u0005JKf^\u0010\t\u0019\nfA\u0002\u0014y[N\u001b\u001eCf\u0015\r\ty\u001eZtG\u0017FbX\na]\n\u0015-MOtG\u0000\u000e\u0007zOsT\u0016\ny\u0007m^tR\u0006F*\u0007\u001e\u00075Q\u000c\u0008h\u0006M^tA\u0016\u0015\n\u001eCf\u0015\u0013\u0007xMOq\u000b\u001eCf\u0015\u0011\u0013cPC{R\u0005[\\p[\u0017\u0008NXzR\u0011\u0003~M\u000f\u001e\u0002yZ\u0014F}LCzG\n\u0012t\u0017\u000c\u001e\u00075V\u0002\u0008n[FyP\u0007\n\u001e\u00075F\u0008\u000f}NOq\u0006ME`G\u0000\u0003\t\u001e\u00075E\u0002\u0013~[N\u0006M^tA\u0016\u0015\u000c\u001e\u00075A\n\u000bhZ\nz@\u0017\nJKf^,\u0004g[Ia\u0007M^tG\u0017\u0003i\u0006ME`G\u0000\u0003\u0012\u001e\u00075T\u000f\n-M^tR\u0006\u0015-ZE{P\u0005JKf^\u0010\u0004JKf^\u0008\u001eCf\u0015\u0007\tc[\u0005[\\p[\u0017\r\u001eKsA\u0006\u0014-M^tR\u0006F\u0005jKf^C\rm^tR\u0006F~JKgA\u0006\u0002\u0005M^tR\u0006\u0005M^tR\u0006";
        int length = s.length();
        setContext((Counter2[]) null);

        // each chunk is preceded by its length; the second part uses another key
        char separator = '\u000b';
        int index = -1;
        int mask = 72;
        boolean secondPart = false;
        while (true) {
            index++;
            char[] c = s.substring(index, index + separator).toCharArray();
            int index1 = 0;
            do {
                int key;
                switch (index1 % 7) {
                    case 0:
                        key = 118;
                        break;
                    case 1:
                        key = 98;
                        break;
                    case 2:
                        key = 93;
                        break;
                    case 3:
                        key = 125;
                        break;
                    case 4:
                        key = 43;
                        break;
                    case 5:
                        key = 46;
                        break;
                    default:
                        key = 69;
                        break;
                }
                c[index1] = (char) (c[index1] ^ (mask ^ key));
                index1++;
            } while (index1 < c.length);
            decoded[i++] = new String(c).intern();
            if ((index += separator) < length) {
                separator = s.charAt(index);
                continue;
            }
            if (secondPart) {
                break;
            }
            s = "?\u0006+\u000c\u000eX4\u0012\u0000=XFJ3S\t7XZJ3\u0018\u0014\u0010SO-\u0016EE/\u0004\tx\u000bZJ'\u0016N\r \u00139\u001fK\u000b3\u0007\u0008(\u0008KO\tSJx\u001eOB,\u0016\u0003\u0006 \u00029\nMC";
            length = s.length();
            separator = '\u0017';
            index = -1;
            mask = 5;
            secondPart = true;
        }

        stringTable = decoded;
        DEFAULT_LABEL = stringTable[37];
    }
}
