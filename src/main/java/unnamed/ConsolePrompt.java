package unnamed;

import java.awt.GraphicsEnvironment;
import java.io.Console;
import java.io.EOFException;
import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.function.Supplier;

import javax.swing.Icon;

/**
 * A console-based prompt.
 */
public class ConsolePrompt extends DialogRegistry
{
    private static final boolean enabled = true;

    private boolean running;
    private BlockingQueue<String> commandQueue;
    private Thread workers[];

    public static Supplier<ConsolePrompt> fromArgs(final String args[])
    {
        for(final String arg : args)
        {
            if (strings[9].equalsIgnoreCase(arg)) return ConsolePrompt::new;

            if (strings[5].equalsIgnoreCase(arg)) return ConsolePrompt::new;
        }

        return null;
    }

    @Override
    public void reportStatus(final Messages title, final Messages message, final LogLevel level, final Icon icon)
    {
        if (Objects.nonNull(message)) printLine(message.toString());

        confirm(title.toString());
    }

    private boolean confirm(final String message)
    {
        final Console console = System.console();

        if (Objects.nonNull(console))
        {
            printLine(message);

            try
            {
                if (console.reader().read() != -1) return true;
            }
            catch (final IOException e)
            {
                Log.logger.error(Log.format(e));
            }

            return false;
        }

        return StreamIO.copy(System.in, message, System.out);
    }

    private String readLine(final String message) throws IOException
    {
        printLine(message);
        final Console console = System.console();

        if (Objects.nonNull(console))
        {
            printLine(message);
            final StringBuilder sb = new StringBuilder();

            do
            {
                final int c = console.reader().read();

                if (c == -1) throw new EOFException();

                if (c != -1)
                {
                    final char ch = (char) c;

                    if (ch == '\n') return sb.toString().trim();
                    else sb.append(ch);
                }

                Thread.yield();
            }
            while(true);
        }

        return StreamIO.read(System.in);
    }

    private void printLine(final String text)
    {
        if (System.console() != null)
            System.console().printf(strings[4], text);

        else System.out.println(text);
    }

    private void printText(final String text)
    {
        if (System.console() != null)
            System.console().printf(strings[21], text);

        else System.out.print(text);
    }

    @Override
    public boolean setUp()
    {
        System.setProperty(strings[23], strings[17]);
        GraphicsEnvironment.getLocalGraphicsEnvironment();

        GraphicsEnvironment.isHeadless();

        if (Objects.nonNull(System.console()))
            printLine(strings[11]);

        else printLine(strings[32]);

        return true;
    }

    @Override
    public void shutdown()
    {
        super.shutdown();

        running = false;

        for (final Thread worker : workers)
            worker.interrupt();
    }

    @Override
    public void begin(final Task task)
    {
        super.begin(task);
        printLine(strings[13]);
        startThreads();
    }

    @Override
    public boolean askYesNo(final Messages title, final Messages message, final LogLevel level)
    {
        if (Objects.nonNull(message)) printLine(message.toString());

        try
        {
            final String answer = readLine(new Messages(strings[6], title).toString()).toLowerCase();

            // dispatch on the hash codes of the accepted answers
            switch (answer.hashCode())
            {
                case 111: return answer.equals("o");
                case 121: return answer.equals("y");
                case 110403: return answer.equals(strings[26]);
                case 119527: return answer.equals(strings[14]);

                default: return false;
            }
        }
        catch (final IOException e)
        {
             printLine(Log.format(e));
        }

        return false;
    }

    @Override
    public boolean isSilent()
    {
        return !enabled;
    }

    @Override
    protected Prompter createPrompter(final Settings settings, final String reason, final FileRef path)
    {
        return new ConsolePrompter(this);
    }

    @Override
    protected FileRef chooseFile(final Settings settings, final ItemStore itemRepository, final FileRef selectedRef)
    {
        String answer = "";

        try
        {
            List<Builder> entries = itemRepository.getItems();

            final Path defaultDirectory = !Checks.isEmpty(entries) ? entries.get(0).getPath()
                    : FileUtil.defaultPath;

            if (!Checks.isEmptyPath(defaultDirectory))
                answer = readLine(new Messages(strings[15], defaultDirectory).toString());

            else answer = readLine(new Messages(strings[10]).toString());

            if("".equalsIgnoreCase(answer))
            {
                int i = 1;

                for(final Builder entry : entries)
                    printLine(new StringBuilder(String.valueOf(i++))
                            .append(strings[3])
                            .append(entry.getPath())
                            .toString());

                final String subAnswer = readLine(new Messages(strings[7]).toString());

                if(Numbers.isInteger(subAnswer))
                {
                    int index = Parser.parse(subAnswer, 1) - 1;

                    if (index >= 0 && index < entries.size())
                        answer = entries.get(index).getPath().toString();
                }
                else answer = subAnswer;
            }

            if (Checks.isBlank(answer)) answer = defaultDirectory.toString();

            return FileRef.of(Paths.get(answer), true);
        }
        catch (final InvalidPathException e)
        {
            printLine(new StringBuilder(strings[27]).append(answer).append(strings[28]).toString());
        }
        catch (final IOException e)
        {
            return null;
        }

        return chooseFile(settings, itemRepository, selectedRef);
    }

    @Override
    public boolean isReady()
    {
        return super.isReady();
    }

    private void startThreads()
    {
        commandQueue = new ArrayBlockingQueue<>(100);

        workers = new Thread[2];
        workers[0] = new Thread(this::readInput);
        workers[1] = new Thread(this::processCommands);

        workers[0].setName(strings[2]);
        workers[1].setName(strings[30]);

        running = true;

        for (final Thread thread : workers)
            thread.start();
    }

    private void processCommands()
    {
        for (; running; Thread.yield())
        {
            final String command = commandQueue.poll();

            if (Objects.nonNull(command))
                handleCommand(command.trim());
        }
    }

    private void handleCommand(final String command)
    {
        if(strings[24].equalsIgnoreCase(command)) printLine(new StringBuilder(strings[22]).append(VersionInfo2.getVersionText()).toString());

        else if(strings[1].equalsIgnoreCase(command))
        {
            final Callback callback = AppContext.current().callback();

            printLine(new StringBuilder(strings[16]).append(callback.getName()).toString());
            printLine(new StringBuilder(strings[0]).append(callback.getPath().toString()).toString());

            if(callback.isActive())
                printLine(strings[25]);
        }
        else if(strings[19].equalsIgnoreCase(command))
            if (isReady())
            {
                confirm(strings[18]);
                shutdown();
                Launcher.shutdown();
            }

            else {
                showMessage(Messages.defaultTitle, new Label(strings[31]), LogLevel.ERROR, null);
                System.exit(1);
            }

        else if(strings[20].equalsIgnoreCase(command)) printLine(strings[29]);

        else printLine(new StringBuilder(strings[12]).append(command).toString());
    }

    private void readInput()
    {
        for (; running; Thread.yield())
        {
            try
            {
                final String command = readLine(strings[8]);

                commandQueue.add(command);

                // after quit the next line is its confirmation, read by the command thread
                if (strings[19].equalsIgnoreCase(command.trim())) return;
            }
            catch (final EOFException e)
            {
                // the end of the input ends the session
                commandQueue.add(strings[19]);
                return;
            }
            catch (final IOException e)
            {
                Log.logger.error(Log.format(e));
            }
        }
    }

    private static final String[] strings;

    static
    {
        final String[] decoded = new String[33];
        int count = 0;
        String packed = "j'\u000c\u001cW\n\u0000\u001a3\u000c\u001aV\u000c\u0006\u001a%\u0002\u0002ZST\u0006I!\u0002\u0002G\u001a\ry:\r\u0005]\u0005\u0011\u001a<\r\u0006G\u001d\u0002\u0014u\u0004\u001f&F\u0018\u0007Y:\r\u0005]\u0005\u0011\u0010Y:\r\u0005]\u0005\u0011\u0014$\u0016\u0013A\u001d\u001dU;\u0016Y:\r\u0005]\u0005\u0011\u0014%\u0011\u0019X\u000c\u0017N{\r\u0003_\u000b\u0011H\u0002\u0004u\u0008\u00176\u000c\u0018A\u0006\u0018_\u0016Y:\r\u0005]\u0005\u0011\u0014%\u0011\u0019X\u000c\u0017N{\u0000\u001e]\u0006\u0007_\u0015w,0\u0003@\u001f\u0011Cu\u0000\u0019\\\u001a\u001bV0C\u001b]\r\u0011\u0011o;\u0008\u0018]\u001e\u001a\u001a6\u000c\u001b_\u0008\u001a^oC3j'\u000c\u001cW\n\u0000\u001a:\u0013\u0013\\\u000c\u0010\u0014u7\u000fB\u000cTR0\u000f\u0006\u0012\u000f\u001bHu\u0017\u001eWI\u0018S&\u0017V]\u000fTY:\u000e\u001bS\u0007\u0010I{\u0003C0\u0010\u0017Y:\r\u0005]\u0005\u0011\u0014%\u0011\u0019X\u000c\u0017N{\u0007\u0013T\u0008\u0001V!\tj'\u000c\u001cW\n\u0000\u0000u\u0004N'\u0016\u0013";
        int packedLength = "j'\u000c\u001cW\n\u0000\u001a3\u000c\u001aV\u000c\u0006\u001a%\u0002\u0002ZST\u0006I!\u0002\u0002G\u001a\ry:\r\u0005]\u0005\u0011\u001a<\r\u0006G\u001d\u0002\u0014u\u0004\u001f&F\u0018\u0007Y:\r\u0005]\u0005\u0011\u0010Y:\r\u0005]\u0005\u0011\u0014$\u0016\u0013A\u001d\u001dU;\u0016Y:\r\u0005]\u0005\u0011\u0014%\u0011\u0019X\u000c\u0017N{\r\u0003_\u000b\u0011H\u0002\u0004u\u0008\u00176\u000c\u0018A\u0006\u0018_\u0016Y:\r\u0005]\u0005\u0011\u0014%\u0011\u0019X\u000c\u0017N{\u0000\u001e]\u0006\u0007_\u0015w,0\u0003@\u001f\u0011Cu\u0000\u0019\\\u001a\u001bV0C\u001b]\r\u0011\u0011o;\u0008\u0018]\u001e\u001a\u001a6\u000c\u001b_\u0008\u001a^oC3j'\u000c\u001cW\n\u0000\u001a:\u0013\u0013\\\u000c\u0010\u0014u7\u000fB\u000cTR0\u000f\u0006\u0012\u000f\u001bHu\u0017\u001eWI\u0018S&\u0017V]\u000fTY:\u000e\u001bS\u0007\u0010I{\u0003C0\u0010\u0017Y:\r\u0005]\u0005\u0011\u0014%\u0011\u0019X\u000c\u0017N{\u0007\u0013T\u0008\u0001V!\tj'\u000c\u001cW\n\u0000\u0000u\u0004N'\u0016\u0013".length();
        int chunkLength = 21;
        int key = 9;
        int offset = -1;
        boolean secondPart = false;

        // the table is stored as xor-masked chunks, each further chunk prefixed by its length
        while (true)
        {
            offset++;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

            int index = 0;
            do
            {
                final int mask;

                switch (index % 7)
                {
                    case 0: mask = 51; break;
                    case 1: mask = 92; break;
                    case 2: mask = 106; break;
                    case 3: mask = 127; break;
                    case 4: mask = 59; break;
                    case 5: mask = 96; break;
                    default: mask = 125; break;
                }

                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            while (++index < chars.length);

            decoded[count++] = new String(chars).intern();

            offset += chunkLength;

            if (offset < packedLength)
            {
                chunkLength = packed.charAt(offset);
                continue;
            }

            if (secondPart) break;

            secondPart = true;
            packed = ";vWT\u0010\u0018`\u0005pWUCLJKuGN\u0017\u0004\u001aq[S\u0004\u0003a^W\u0002Nw\t=a@T\nWKQ$\u0011\u0001eDFMYR\u001f*ZB\u0002\\I\u000ewA\u0007\u001da@T\nWK\u0015?lW\u0007\u0013JJ\u0001aQSCQVKeQS\nN@\u0003\u0004q[\u000f\"jDF\u000fQAKtSS\u000b\u0002\u0005I\u0001I%(k_J\u0002VA\u0018>\u0012Q\u0006JV\u0002k\\\u000bCKQ\npGTO\u0018T\u001emF\u000bCP@\u0007t\u0010(k\\T\u000cT@Kg]J\u000eYK\u000fw+?lW\u0007\u0002HU\u0007mQF\u0017QJ\u0005$[TCVJ\u001f$@B\u0002\\\\Ke\\CCOL\u0007h\u0012B\u001bQQE2&}aR\u0011N@\u0012$QH\rKJ\u0007a\u0012J\u000c\\@K,@B\u0002\\L\u0005c\u0012S\u000b]\u0005\u0018pSI\u0007YW\u000f$[I\u0013MQB";
            packedLength = ";vWT\u0010\u0018`\u0005pWUCLJKuGN\u0017\u0004\u001aq[S\u0004\u0003a^W\u0002Nw\t=a@T\nWKQ$\u0011\u0001eDFMYR\u001f*ZB\u0002\\I\u000ewA\u0007\u001da@T\nWK\u0015?lW\u0007\u0013JJ\u0001aQSCQVKeQS\nN@\u0003\u0004q[\u000f\"jDF\u000fQAKtSS\u000b\u0002\u0005I\u0001I%(k_J\u0002VA\u0018>\u0012Q\u0006JV\u0002k\\\u000bCKQ\npGTO\u0018T\u001emF\u000bCP@\u0007t\u0010(k\\T\u000cT@Kg]J\u000eYK\u000fw+?lW\u0007\u0002HU\u0007mQF\u0017QJ\u0005$[TCVJ\u001f$@B\u0002\\\\Ke\\CCOL\u0007h\u0012B\u001bQQE2&}aR\u0011N@\u0012$QH\rKJ\u0007a\u0012J\u000c\\@K,@B\u0002\\L\u0005c\u0012S\u000b]\u0005\u0018pSI\u0007YW\u000f$[I\u0013MQB".length();
            chunkLength = 19;
            key = 88;
            offset = -1;
        }

        strings = decoded;
    }
}
