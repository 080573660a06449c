package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;

public class ProcessChecker {
    private static final String[] d;
    static {
        /* unpack strings */
        String[] strings = new String[18];
        int count = 0;
        String data = "(0EptD.;*OpzR/X!K}\u007fX)X O3rE8\u00196Ow\u0002U!\u0007\u001b/N=tO8\u0002U'\u0003\u0015#I\u0007\u00171\u0004}pZ8\u0005\u00081\n>t\u0003\u000f+D\u0002\u000b*\u0002W!\nU-Zzu\u001b>\u0017/G#;-_\u007fu\u00173\u00176\natV9X6Bv1G/\u0017!O`b\u00174\u001cbLa~Z}\u001d;-_\u007fu\u00173\u00176\natV9X6Bv1X(\u000c2_g1X;X\u0003\u00167R\u0019\u000c#Yx}^.\u000cb\u0005}y\u0017r\u001e+\n1A~\u0019X'[30-,YfaG2\n6Ow1X-\u001d0KgxY:X1S`eR0TbIr\u007fY2\u000cbF|~\\}\u001e-X3jJ";
        int dataLength = data.length();
        int partLength = 32;
        int pos = -1;
        int key = 7;
        boolean secondPart = false;
        // each part is XOR-decoded with the key and a mask rotating over seven values
        int[] mask = {127, 69, 45, 20, 22, 48, 90};
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + partLength).toCharArray();
            int j = 0;
            do {
                chars[j] = (char) (chars[j] ^ (key ^ mask[j % 7]));
                j++;
            } while (j < chars.length);
            strings[count++] = new String(chars).intern();
            if ((pos += partLength) < dataLength) {
                partLength = data.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "f_\nDY*\u0013\u00167T6W9";
            dataLength = data.length();
            partLength = 2;
            pos = -1;
            key = 105;
            secondPart = true;
        }
        d = strings;
    }

    private ProcessChecker() {
        throw new IllegalStateException(d[0]);
    }

    /**
     * get the current process id
     *
     * @return current process id
     */
    public static long getProcessId() {
        String mxBean = ManagementFactory.getRuntimeMXBean().getName();
        if (mxBean != null && mxBean.length() > 0) {
            try {
                return Long.parseLong(mxBean.split("@")[0]);
            } catch (Exception e) {
                Log.logger.error(d[11] + mxBean);
            }
        }
        return 0;
    }

    /**
     * check if a process is running
     *
     * @param programName the name of the process
     * @return true if process is running, otherwise false
     */
    public static boolean isProcessRunning(String programName) {
        String[] commands;
        String os = System.getProperty(d[5]).toLowerCase();
        commands = new String[]{d[8], d[1], d[6]};
        if (os.indexOf(d[7]) >= 0) {
            commands = new String[]{d[2], d[9], d[14] + programName + ""};
        } else if (os.indexOf(d[13]) >= 0 || os.indexOf(d[4]) >= 0) {
            commands = new String[]{d[16], d[3], d[10]};
        } else {
            Log.logger.error(d[15], programName);
            return false;
        }
        return commandOutputContains(programName, commands);
    }

    /**
     * run a command and check if the output contains a string
     *
     * @param programName the string to scan for
     * @param commands    the command to run
     * @return true if command output contains the string
     */
    private static boolean commandOutputContains(String programName, String[] commands) {
        Log.logger.debug(d[17], String.join(" ", commands));
        Process process = null;
        try {
            ProcessBuilder pb = new ProcessBuilder(commands);
            process = pb.start();
        } catch (IOException e2) {
            Log.logger.error(Log.formatException(e2));
            return false;
        }
        try {
            BufferedReader stdInput = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = stdInput.readLine()) != null) {
                if (line.contains(" " + programName + " ")) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Log.logger.warn(d[12] + String.join(" ", commands));
            Log.logger.warn(Log.formatException(e));
            return false;
        }
    }

    /**
     * get number of processors minus two, at least one
     */
    public static int getWorkerThreadCount() {
        return Math.max(Runtime.getRuntime().availableProcessors() - 2, 1);
    }
}
