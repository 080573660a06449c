package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.apache.commons.io.IOUtils;

public class ScriptParser {

  private static final String messages[];
  public static final String pathKey, valueKey, nameKey, titleKey, typeKey;
  @NonNull
  private static final SimpleProperties textHelper;

  static {
    // Decodes the message table: two encoded blocks of length-prefixed chunks, each XOR-masked.
    String[] buf = new String[76];
    int idx = 0;
    String enc = "\u0010Ha\u0003\u00101_z\u0008ovKDR~\u000bm`K\u0000\u0011\u0019'P\u007f\u0008ou\u0005\u0007^|\u0016as@D\u0014bFwhQ\u000c\u00114\u0015\u0007'P}\n $V%'^\u007f\u0002iuL\u000b_1Cs!\rAU8\\ `\u0005\u0008Xb\u0012 hVDTi\u0016ebQ\u0001U\u00171_b\u0013pqJ\u0016Et\u0002 gP\nRe\u000foo\u0005AB";
    int encLength = enc.length();
    char chunk = 4;
    int pos = -1;
    int xor = 9;
    boolean second = false;
    while (true) {
      pos++;
      char buffer[] = enc.substring(pos, pos + chunk).toCharArray();
      int x = 0;
      do {
        buffer[x] ^= xor ^ switch (x % 7) {
          case 0 -> 109;
          case 1 -> 56;
          case 2 -> 24;
          case 3 -> 111;
          case 4 -> 9;
          case 5 -> 8;
          default -> 44;
        };
        x++;
      } while (x < buffer.length);
      buf[idx++] = new String(buffer).intern();
      pos += chunk;
      if (pos < encLength) {
        chunk = enc.charAt(pos);
        continue;
      }
      if (second)
        break;
      second = true;
      enc = "\u0005\u007fZ$\u0007\u0001'01\u0016(T\u0006l,b\u0016 \u0007Ua1\u007fF5\u001d\u0006k7e\u0016'NTq76E5FRg.sX5\u0007Kw0b\u0016#B\u0006cc`S3TOm-:\u0016 I\u0006c/\u007fW2\u0007IpcwXaNKr,dBo\u0011\u0016x]/HQlcdS-FRk,x\u0016&\u0016xB$UKk-wB$C\u0006'06W5\u0007Rj&6S/C\u0006m%6B)B\u0006d*zS(\u0016xC2BB\"7y]$IU\"\"b\u00165OC\"&xRaH@\"7~SaAOn&,\u0016dT\u0003c+\u0016\u0004-w[$\u0004-w[$\u001f\u0005cX\"SOm-6P-FA\"-sS%T\u0006c-6W3@So&xB\u001e\u000e\u007fE2NHecp_-B\u0006l\"{SaF@v&d\u0016(JVm1b\u0011\u000f\u007fX$\u0007\u0003fy6W3UG{c3E\u0015\u000f\u007fX$\u0007\u0003fy6_,WIp7\u007fX&\u0007\u0003q\u001f\u0000yX%NRk,x\u0016dT\u0006*fr\u001faNU\"*xU.JVn&bS\u0012\u0000yX%NRk,x\u00167FJw&e\u000ca\u00047oF$\u0019\u0016x]/HQlcfD.WCp7o\u0016dT\u0006m%6\u00132\u001e\u000cfS3FHfc3Ea\u000f\u0003fj6_2\u0007Hm76WaQGn6s\u00057\u007fB-B&\u000e\u007fE2NHeceS1FTc7yDa\u0002U\"!sB6BClc3EaFHfc3E\u0013\u0016xB$UKk-wB$C\u0006q7wB$\u0007\u001a\u000e\u007fE2NHec`W-RC\"%yDaFJk\"e\u0016dT\u0010\u0005\u007fZ$\u0007Hm76P.RHfy6\u0012\u000e\u007fE2NHecwZ(FU\"-w[$\u0006\u0013wB)\u001d\u0006\u000c\u0010oX5F^\"&dD.U\u0018\u0016xS9WCa7sRaWGp0sDaTRc7s\u0016\r\u0002z_ T\u0006t\"zC$\u001d\u0006\u0019\u000f\u007fX$\u0007\u0003fy6C/VSm7sRaPIp'6\u00132\u0011\u0016xS9WCa7sRaSIi&x\u0016\u001f\nx@ KOfcwB5UO`6bSaCCd*x_5NIlc3E\u0016\u0016xB$UKk-wB$C\u0006q7wB$JCl7\u00055wZ4B\u0013\u0016x]/HQlcpC/DRk,x\u0016dT#\u0005cX\"SOm-6X JC\"-sS%T\u0006c-6W3@So&xB{\u0007\u0003q\u0016\u000f\u007fX$\u0007\u0003fy6\u0013%\u0007Em-r_5NIl0#\u000f\u007fX$\u0007\u0003fy6Z(TR\"fe\u0016iTCr\"dW5HT\"fe\u001f{\u0007\u0003q\u0019ceB SCo&xBaTRc1b_/@\u0006u*b^a\u0012\u0013dS%NEc7s\u00167FJw&e\u000ca\u001c\u000f\u007fX$\u0007\u0003fy6Z$FPgczS7BJ\"fr\u0016i\u0002U+\u000e\u0002dD ^\u0006t\"zC$T\u001c\"\u000f\u000fyW%NHeceU3NVvc\t\u0010sBaSCz76\u0011\u0016xS9WCa7sRaQGn6s\u0016+\u000f\u007fX$\u0007\u0003fy6E(IAn&6U)FTc bS3\u0007\u0003qcdS C\u0006c06WaPIp'\u0016\u000f\u007fX$\u0007\u0003fy6W-NGqc3Ea\u001a\u0006'0\u001c\u0002fF-^Ol$6B)B\u0006r\"dE$C\u0006f,uC,BHv\u001c\u000f\u007fX$\u0007\u0003fy6S/SCpczS7BJ\"fr\u0016i\u0002U+\u0011\u000e\u007fE2NHecuY/COv*yX\u00043wB)\u0010\u0016xS9WCa7sRaPIp'6\u0016\u000f\u007fX$\u0007\u0003fy6E5FEice_;B\u0006''\u000c\u0015wZ4B\u0006n*eB{\u0007\u0012\u000e\u007fE2NHec`W-RC\"/\u007fE5\u000f\u0011sW%NHeceU3NVvc\u0003&xR\u0014\u0016xS9WCa7sRaHVg1wB.U\u0006\u001b\u000f\u007fX$\u0007\u0003fy6U.IBk7\u007fY/\u0007\u0003qc3Ea\u0002U)\u0017~SaTEp*fBaOGqcsD3HTqy6X.SNk-q\u0016(T\u0006c3fZ(BB\u001c\u0006nF$DRg'6\u0013%\u0007Gp$c[$IRqcpY3\u0007\u0003q\u000b\u0006nF$DRg'6Wa\u00056xE$S\u0014\nx@ KOfcuY/COv*yXa\u0002U#\u0005cX\"SOm-6F3HV\"-sS%T\u0006c-6W3@So&xB{\u0007\u0003q\u0015\u000f\u007fX$\u0007\u0003fy6\u00132\u0007Ug76B.\u0007\u0003q&fe\u0016(T\u0006ccuY,JGl'6W/C\u0006a\"xX.S\u0006`&6W/\u0007Gn*wE\u0007'sP RJv%\u0000yX%NRk,x\u0016dT\u0006*fr\u001f{\u0007G\"7sN5\u0007OqcsN1BEv&r\u000b\u0006{F5^\u0006t\"zC$\u0013\u000e\u007fE2NHeceY4UEgcxW,B*\u000f\u007fX$\u0007\u0003fy6W-NGqc3EaUCf&p_/BB\"\"e\u0016dT\u0006*4wEa\u0002U+\u0011\u0016xB$UKk-wB$C\u0006n*eB";
      encLength = enc.length();
      chunk = 'X';
      pos = -1;
      xor = 46;
    }
    messages = buf;
    pathKey = messages[53];
    valueKey = messages[36];
    nameKey = messages[11];
    titleKey = messages[22];
    typeKey = messages[19];
    textHelper = new SimpleProperties();
  }

  @NonNull
  protected Deque<Reader2> readerStack = new ArrayDeque<>();

  private Deque<Value> tokenStack = new ArrayDeque<>(),
      valueStack = new ArrayDeque<>();

  protected @NonNull ParseContext context;

  private ParseState pendingState = ParseState.UNDEFINED;

  protected int debugLevel = 0;

  @NonNull
  protected Map<String, Value> symbols = new HashMap<>();

  @NonNull
  private List<Statement2> statements = new ArrayList<>();

  @NonNull
  private String currentSource;

  protected final @NonNull ErrorReporter reporter;

  public Visitor getCurrentNode() {
    return getContext().current();
  }

  public boolean accept(Visitor visitor) {
    return context.accept(visitor);
  }

  @NonNull
  public Visitor getTopNode() {
    return getContext().top();
  }

  public boolean hasMore() {
    return getContext().hasMore();
  }

  protected boolean hasTokens() {
    return !readerStack.isEmpty();
  }

  protected @Nullable2
  StreamTokenizer getTokenizer() {
    return hasTokens() ? readerStack.getLast() : null;
  }

  protected int getLineNumber() {
    return hasTokens() ? getTokenizer().lineno() : -1;
  }

  protected ParseState consumeState() {
    ParseState state = pendingState;
    pendingState = ParseState.UNDEFINED;
    return state;
  }

  @NonNull
  public Map<String, Value> getSymbols() {
    return symbols;
  }

  @NonNull
  public List<Statement2> getStatements() {
    return statements;
  }

  @NonNull
  public ParseContext getContext() {
    return context;
  }

  @NonNull
  protected Deque<Frame2> getStack() {
    return context.frames();
  }

  protected void reportError(Exception error) {
    context.reportError(error);
  }

  protected boolean hasError() {
    return context.hasError();
  }

  protected @Nullable2
  Exception getError() {
    return context.getError();
  }

  public @NonNull
  ErrorReporter getReporter() {
    return reporter;
  }

  protected Frame2 pushFrame(@NonNull ParseState state) {
    Frame2 f = new Frame2(state, getLineNumber());
    getStack().addFirst(f);
    if (debugLevel > 2 && !f.getState().isUndefined())
      getReporter().debug(String.format(messages[51],
          getLineNumber(), getStack().size(), f.getState().symbol()));
    return f;
  }

  protected void popFrame() {
    Frame2 f = getStack().removeFirst();
    if (debugLevel > 2 && !f.getState().isUndefined())
      getReporter().debug(String.format(messages[43],
          getLineNumber(), getStack().size() + 1, f.getState().symbol()));
  }

  protected ScriptParser(
      @NonNull Reader source,
      @Nullable2 File file,
      @NonNull ErrorReporter reporter) {
    this.currentSource = messages[70];
    Objects.requireNonNull(source);
    this.context = new ParseContext(file);
    this.reporter = Objects.requireNonNull(reporter);
    pushReader(source);
    if (Visitor.flags() != null)
      Counter2.set(1 + Counter2.current());
  }

  @NonNull
  public static ScriptParser parseFile(
      @NonNull File file,
      @NonNull ErrorReporter reporter) {
    reporter.info(new StringBuilder(messages[58]).append(file).toString());
    try (Reader reader = new BufferedReader(new InputStreamReader(
        new FileInputStream(file), TextEncoding.CHARSET))) {
      return parseReader(reader, file, reporter);
    } catch (Exception e) {
      reporter.error(Logging.stackTraceOf(e));
      return null;
    }
  }

  @Nullable2
  public static ScriptParser readFile(
      File file,
      @NonNull ErrorReporter reporter) {
    reporter.info(new StringBuilder(messages[45]).append(file).toString());
    try (InputStream stream = app.cache.PageLoader.openStream(app.cache.PathKind.GENERIC, file.toPath())) {
      return parseStream(stream, file, reporter);
    } catch (Exception e) {
      reporter.error(Logging.stackTraceOf(e));
      return null;
    }
  }

  public static ScriptParser parseStream(
      @NonNull InputStream stream,
      @Nullable2 File file,
      @NonNull ErrorReporter reporter) {
    try (Reader reader = new BufferedReader(new InputStreamReader(stream, TextEncoding.CHARSET))) {
      return parseReader(reader, file, reporter);
    } catch (Exception e) {
      reporter.error(Logging.stackTraceOf(e));
    }
    return null;
  }

  public static ScriptParser parseString(
      String string,
      @NonNull ErrorReporter reporter) {
    try (Reader reader = new InputStreamReader(IOUtils.toInputStream(string))) {
      return parseReader(reader, null, reporter);
    } catch (Exception e) {
      reporter.debug(Logging.stackTraceOf(e));
    }
    return null;
  }

  @NonNull
  protected static ScriptParser parseReader(
      @NonNull Reader reader,
      @Nullable2 File file,
      @NonNull ErrorReporter reporter) {
    ScriptParser parser = new ScriptParser(reader, file, reporter);
    parser.debugLevel = DebugFlags.isEnabled()
        ? 2
        : 1;
    try {
      parser.parseDocument();
    } catch (IOException e) {
      parser.getContext().reportError(e);
    }
    parser.drainReaders();
    return parser;
  }

  private Reader2 pushReader(Reader reader) {
    Reader2 reader2 = Tokenizers.wrap(reader);
    readerStack.addLast(reader2);
    return reader2;
  }

  private Reader2 popReader() {
    Reader2 reader2 = readerStack.pollLast();
    reader2.close();
    return reader2;
  }

  protected void drainReaders() {
    while (!readerStack.isEmpty()) {
      popReader();
    }
  }

  protected ParseResult parseDocument() throws IOException {
    reset();
    advance();
    do {
      if (isEof()) {
        popReader();
        if (hasTokens()) {
          advance();
          continue;
        }
        break;
      }
      ParseResult result = parseNode(null);
      if (result == ParseResult.FAILED) {
        if (hasError()) {
          break;
        }
        if (getLineNumber() == 1) {
          reportError(new ParseError(String.format(messages[6], getContext().getFile()), getLineNumber()));
          break;
        }
        reportError(new ParseError(String.format(messages[29]), getLineNumber()));
        break;
      } else if (result == ParseResult.UNHANDLED) {
        storeWord();
      }
      advance();
    } while (true);
    if (debugLevel > 2 && !tokenStack.isEmpty())
      getReporter().error(String.format(messages[9],
          (Object) tokenStack));
    return finish();
  }

  public void reset() {
    getContext().reset();
    textHelper.clear();
  }

  public void storeWord() {
    if (isNewline()) {
      return;
    }
    String temp;
    if (getTokenizer().sval == null) {
      temp = Character.toString((char) getTokenizer().ttype);
      getReporter().warn(String.format(messages[48],
          getLineNumber(), temp));
    } else {
      temp = getTokenizer().sval;
      getReporter().warn(String.format(messages[32],
          getLineNumber(), temp));
    }
    tokenStack.addLast(new TextValue(temp));
  }

  protected int advance() throws IOException {
    return getTokenizer().nextToken();
  }

  protected boolean isNewline() {
    return getTokenizer().ttype == StreamTokenizer.TT_EOL;
  }

  protected boolean isEof() {
    return getTokenizer().ttype == StreamTokenizer.TT_EOF;
  }

  protected boolean isWord() {
    return !isNewline() && !isEof();
  }

  private @Nullable2
  String nextWord() throws IOException {
    advance();
    return getTokenizer().sval;
  }

  protected ParseResult parseNode(Frame2 frame) throws IOException {
    if (getTokenizer().ttype == StreamTokenizer.TT_EOF
        || getTokenizer().ttype == StreamTokenizer.TT_EOL)
      return ParseResult.UNHANDLED;
    ParseResult quoted;
    if ((quoted = parseQuoted()) != ParseResult.UNHANDLED)
      return quoted;
    String word = getTokenizer().sval;
    while (true) {
      ParseResult result = parseWord(frame, word);
      if (result != ParseResult.STEP_IN)
        return result;
      if (debugLevel > 1)
        getReporter().debug(String.format(messages[55],
            getLineNumber(), getStack().size()));
    }
  }

  public ParseResult parseQuoted() {
    if (getTokenizer().ttype != '"' && !"*".equals(getTokenizer().sval))
      return ParseResult.UNHANDLED;
    valueStack.addLast(new TextValue(getTokenizer().sval));
    return ParseResult.SUCCESS;
  }

  private ParseResult parseBlock(final ParseState state) throws IOException {
    Frame2 frame = pushFrame(state);
    ParseResult result = switch (state) {
      case LOOP -> parseNodeNone(frame);
      case CONDITION -> parseCondition(frame);
      case PARENTHESIS -> parseGroup(frame, ParseState.PARENTHESIS);
      case ARRAY -> parseGroup(frame, ParseState.ARRAY);
      case INSTANTIATE -> parseDeclaration(frame);
      default -> {
        getReporter().error(new StringBuilder(messages[30]).append(state).toString());
        yield ParseResult.FAILED;
      }
    };
    if (result != ParseResult.FAILED) {
      popFrame();
      return result;
    }
    return ParseResult.FAILED;
  }

  private ParseResult parseAlternatives(
      Frame2 frame,
      Supplier<ParseResult> supplier)
      throws IOException {
    String word = null;
    do {
      word = nextWord();
      if (isNewline())
        continue;
      if (isEof()) {
        reportError(new ParseError(String.format(
            messages[8],
            frame.getState().name()),
            getLineNumber()));
        return ParseResult.FAILED;
      }
      ParseResult keyword;
      if ((keyword = parseKeyword(word, frame.getState())) == ParseResult.SUCCESS
          || keyword == ParseResult.STEP_IN) {
        return keyword;
      }
      ParseResult result;
      if ((result = parseNode(frame)) == ParseResult.FAILED) {
        return result;
      }
      ParseResult result2 = supplier.get();
      if (result2 == ParseResult.FAILED) {
        return result2;
      }
      if (result2 == ParseResult.UNHANDLED && result == ParseResult.UNHANDLED) {
        storeWord();
      }
    } while (true);
  }

  private ParseResult parseKeyword(@Nullable2 String word,
                                   ParseState branch) throws IOException {
    if (branch.keyword().equals(word)
        || getTokenizer().ttype == branch.tokenType()) {
      return ParseResult.SUCCESS;
    }
    if (branch.expected().contains(word)) {
      advance();
      ParseResult result = branch.symbol().equals(getTokenizer().sval)
          ? ParseResult.SUCCESS
          : ParseResult.STEP_IN;
      pendingState = branch;
      unread();
      return result;
    }
    return ParseResult.UNHANDLED;
  }

  private void unread() {
    getTokenizer().pushBack();
  }

  private ParseResult parseWord(Frame2 frame, String word) throws IOException {
    ParseState state = lookupState(word);
    ParseResult result = ParseResult.UNHANDLED;
    if (state != ParseState.UNDEFINED)
      result = parseBlock(state);
    if (result == ParseResult.STEP_IN)
      return parseBlock(state);
    if (result == ParseResult.UNHANDLED)
      return parseIdentifier(frame);
    return result;
  }

  public ParseState lookupState(final String symbol) {
    for (ParseState state : ParseState.values()) {
      if (state.symbol().length() == 1) {
        if (getTokenizer().ttype == state.code()) {
          return state;
        }
      } else {
        if (state.symbol().equals(symbol)) {
          return state;
        }
      }
    }
    return ParseState.UNDEFINED;
  }

  protected boolean attach(@NonNull Visitor visitor) {
    getCurrentNode().addNode(visitor);
    return accept(visitor);
  }

  protected boolean attachPending() {
    return accept(getCurrentNode().parent());
  }

  @NonNull
  public static Value evaluate(@Nullable2 Value value, @Nullable2 Context2 ctx) {
    return evaluate(value, ctx, Setting.DEFAULT);
  }

  @NonNull
  public static Value evaluate(@Nullable2 Value value,
                               @Nullable2 Context2 ctx,
                               @NonNull ErrorReporter oracle) {
    if (value == null)
      return new TextValue("");
    if (ctx == null || value.isList())
      return value;
    Call call = value.asCall();
    if (call == null || call.isMissing())
      return value;
    String name = call.asText();
    List<Value> args = call.items();
    NameKind kind = NameKind.fromSymbol(name);
    if (kind == null) {
      oracle.error(String.format(messages[37], name));
      return value;
    }
    return switch (kind) {
      case NAME -> evaluateNameFunction(ctx, args, oracle);
      case PROP -> evaluateProperty(ctx, args, oracle);
      case PROP_ANCESTOR -> evaluateAncestor(ctx, false, args);
      case PROP_ANCESTOR_IF_UNSET -> evaluateAncestor(ctx, true, args);
      case PATH -> evaluatePath(ctx, args, oracle);
      case GET_FLAG -> evaluateEscaped(args, oracle);
      default -> {
        oracle.error(String.format(messages[5], value));
        yield value;
      }
    };
  }

  private static Value evaluateNameFunction(Context2 ctx,
                                            List<Value> args,
                                            @NonNull ErrorReporter oracle) {
    if (args.isEmpty())
      return readPropertyValue(ctx, Props.NAME, oracle);
    return null;
  }

  @NonNull
  protected static Value evaluateProperty(Context2 ctx,
                                          List<Value> args,
                                          @NonNull ErrorReporter oracle) {
    if (ctx == null) {
      oracle.error(String.format(messages[38],
          (Object) args));
      return new TextValue("");
    }
    if (args.size() < 1) {
      oracle.error(String.format(messages[67],
          (Object) args));
      return new TextValue("");
    }
    String symbol = args.get(0).asText();
    AttributeKey key;
    if ((key = Config.getInstance().lookup(symbol, ctx)) == null)
      return new TextValue("");
    return readPropertyValue(ctx, key, oracle);
  }

  private static Value readPropertyValue(Context2 ctx, AttributeKey key,
                                         @NonNull ErrorReporter oracle) {
    if (key == null) {
      oracle.error(
          String.format(messages[20],
              key, ctx.get(Props.NAME)));
      return null;
    }
    Object o;
    String text = (o = ctx.get(key)) == null
        ? ""
        : o instanceof String ? (String) o : o.toString();
    return new TextValue(text);
  }

  @NonNull
  private static Value evaluatePath(Context2 ctx,
                                    List<Value> args,
                                    @NonNull ErrorReporter oracle) {
    if (CollectionUtils.isEmpty(args))
      return new ValueList('/', new String[0]);
    LinkAttribute attr = args.isEmpty() || messages[12].equals(args.get(0).asText())
        ? LinkAttribute.PATH_NAME
        : messages[0].equals(args.get(0).asText())
        ? LinkAttribute.PATH_TYPE
        : null;
    if (attr == null)
      return new ValueList('/', new String[0]);
    Object path = ctx.get(attr);
    List<String> list = null;
    if (path instanceof Path) {
      list = new ArrayList<>();
      for (Path part : (Path) path) {
        list.add(part.toString());
      }
    } else if (path instanceof List<?>) {
      try {
        list = (List<String>) path;
      } catch (Exception e) {
        oracle.error(Logging.stackTraceOf(e));
      }
    } else {
      oracle.debug(new StringBuilder(messages[28])
          .append(path).toString());
    }
    return new ValueList('/', list);
  }

  private static Value evaluateAncestor(Context2 ctx, boolean initial, List<Value> args) {
    TextValue value = new TextValue("");
    if (!(ctx instanceof Ancestor) || args.size() < 3) {
      return value;
    }
    int i = 0;
    AttributeKey focus = Config.getInstance().lookup(
        args.get(i++).asText(), ctx);
    if (focus == null)
      return value;
    if (initial) {
      String buf = ctx.readString(focus);
      if (!CollectionUtils.isBlank(buf) && !messages[65].equals(buf)) {
        value.append(buf);
        return value;
      }
    }
    AttributeKey match = Config.getInstance().lookup(
        args.get(i++).asText(), ctx);
    if (match == null)
      return value;
    List<String> list = new ArrayList<>(args.size() - 1);
    for (int j = i; j < args.size(); j++) {
      list.add(args.get(j).asText());
    }
    Ancestor ancestor = (Ancestor) ctx;
    do {
      if (ancestor == null)
        return value;
      if (list.contains(ancestor.readString(match))) {
        value.append(ancestor.readString(focus));
        return value;
      }
      ancestor = ancestor.getParent();
    } while (true);
  }

  @NonNull
  private static Value evaluateEscaped(@NonNull List<Value> args,
                                       @NonNull ErrorReporter oracle) {
    String escaped;
    if (!args.isEmpty()) {
      String key = args.get(0).asText();
      escaped = textHelper.get(key);
    } else {
      oracle.error(messages[13]);
      escaped = "";
    }
    return new TextValue(escaped);
  }

  protected ParseResult parseCondition(Frame2 frame) throws IOException {
    Deque<Predicate2> conditions = new ArrayDeque<>();
    Operator operator;
    if (pendingState == ParseState.UNDEFINED)
      operator = Operator.fromSymbol(getTokenizer().sval);
    else if (pendingState == ParseState.CONDITION) {
      consumeState();
      operator = Operator.ELSE;
    } else {
      getReporter().error(new StringBuilder(messages[24])
          .append(pendingState).toString());
      return ParseResult.FAILED;
    }
    Predicate2 condition = new Predicate2(getCurrentNode(), null, operator);
    conditions.addLast(condition);
    attach(condition);
    Deque<Value> aes = new ArrayDeque<>();
    ParseResult result = parseAlternatives(frame, () -> {
      try {
        ParseResult result2 = ParseResult.UNHANDLED;
        if (!valueStack.isEmpty()) {
          aes.addLast(valueStack.pollLast());
          result2 = ParseResult.SUCCESS;
        } else {
          Relation relation = Relation.fromSymbol(getTokenizer().sval);
          if (relation != Relation.UNDEFINED) {
            result2 = parseRelationOp(relation, conditions.getLast(), aes, false, frame);
          } else {
            Operator next = Operator.fromSymbol(getTokenizer().sval);
            if (next == Operator.OR || next == Operator.AND) {
              conditions.addLast(new Predicate2(getCurrentNode(), null, next));
              result2 = ParseResult.SUCCESS;
            }
          }
        }
        return result2;
      } catch (IOException e) {
        reporter.error(Logging.stackTraceOf(e));
        return ParseResult.FAILED;
      }
    });
    if (result != ParseResult.FAILED) {
      attachPending();
      ParseResult combined = combineConditions(conditions);
      if (combined != ParseResult.SUCCESS) {
        return combined;
      }
    }
    return result;
  }

  private ParseResult combineConditions(Deque<Predicate2> conditions) {
    if (debugLevel > 1 && conditions.size() > 1) {
      getReporter().debug(String.format(messages[39], getLineNumber(), conditions.size()));
    }
    if (conditions.isEmpty())
      return ParseResult.FAILED;
    Predicate2 result = conditions.pollFirst();
    Visitor rootNode = result.parent();
    do {
      if (conditions.isEmpty()) {
        return ParseResult.SUCCESS;
      }
      Predicate2 next = conditions.pollFirst();
      Predicate<Context2> predicate = result.predicate();
      Predicate<Context2> predicate2 = next.predicate();
      switch (next.operator) {
        case AND -> result.combine(c -> predicate.test(c) && predicate2.test(c));

        case OR -> result.combine(c -> predicate.test(c) || predicate2.test(c));
        default -> {
          reportError(new ParseError(new StringBuilder(messages[60])
              .append(next.operator).toString(), getLineNumber()));
          return ParseResult.FAILED;
        }
      }
      rootNode.addOperand(next);
    } while (true);
  }

  private ParseResult parseRelationOp(
      Relation relation,
      Predicate2 aev,
      Deque<Value> valueStack,
      boolean not,
      Frame2 frame)
      throws IOException {
    ParseResult result = ParseResult.UNHANDLED;
    return switch (relation) {
      case UNDEFINED -> result;
      case NOT -> {
        yield parseRelation(aev, valueStack, frame);
      }
      case EQUALS -> {
        result = parseEquals(aev, not, valueStack, frame);
        yield result;
      }
      case IN -> {
        result = parseIn(aev, not, valueStack, frame);
        yield result;
      }
      case CONTAINS -> {
        result = parseContains(aev, not, valueStack, frame);
        yield result;
      }
      default -> {
        getReporter().error(new StringBuilder(messages[7]).append(relation).toString());
        yield result;
      }
    };
  }

  private ParseResult parseEquals(Predicate2 predicate, boolean not, Deque<Value> valueStack, Frame2 frame)
      throws IOException {
    Condition ae = new Condition(Relation.EQUALS, not);
    attachOperands(ae, valueStack, frame);
    int i = getLineNumber();
    predicate.combine(context -> {
      Condition resolved = Condition.resolve(ae, context);
      if (resolved == null)
        return false;
      Boolean result;
      if (!resolved.left.isPattern() && !resolved.right.isPattern()) {
        result = CollectionUtils.equal(resolved.left, resolved.right);
      } else {
        if (resolved.left.isPattern() && resolved.right.isPattern()) {
          getReporter().error(String.format(messages[2], resolved.left, resolved.right));
          return false;
        }
        if (resolved.left.isPattern()) {
          resolved.reverse();
        }
        result = matchesTail(resolved.left.asStrings(), resolved.right.asStrings());
      }
      if (not) {
        result = !result;
      }
      if (debugLevel > 2) {
        resolved.record(result, i);
      }
      return result;
    });
    return ParseResult.SUCCESS;
  }

  private ParseResult parseRelation(Predicate2 predicate, Deque<Value> valueStack, Frame2 frame)
      throws IOException {
    String word = nextWord();
    if (word == null) {
      reportError(new ParseError(messages[52],
          getLineNumber()));
      return ParseResult.FAILED;
    }
    return parseRelationOp(Relation.fromSymbol(word), predicate, valueStack, true, frame);
  }

  private ParseResult parseIn(Predicate2 predicate, boolean not, Deque<Value> valueStack, Frame2 frame)
      throws IOException {
    Condition ae = new Condition(Relation.IN, not);
    ParseResult result = attachOperands(ae, valueStack, frame);
    if (result != ParseResult.SUCCESS) {
      return result;
    }
    ae.reverse();
    ae.relation = Relation.CONTAINS;
    return addCondition(predicate, not, ae);
  }

  private ParseResult parseContains(Predicate2 predicate, boolean not, Deque<Value> valueStack, Frame2 frame)
      throws IOException {
    Condition ae = new Condition(Relation.CONTAINS, not);
    attachOperands(ae, valueStack, frame);
    return addCondition(predicate, not, ae);
  }

  public ParseResult addCondition(@NonNull Predicate2 predicate,
                                  boolean not,
                                  @NonNull Condition ae) {
    if (!ae.isComplete()) {
      reportError(new ParseError(
          String.format(messages[66], ae),
          getLineNumber()));
      return ParseResult.FAILED;
    }
    int i = getLineNumber();
    predicate.combine(c -> {
      try {
        return evaluateCondition(c, not, ae, i);
      } catch (Exception e) {
        reporter.error(Logging.stackTraceOf(e));
        return false;
      }
    });
    return ParseResult.SUCCESS;
  }

  public boolean evaluateCondition(Context2 context, boolean not, Condition ae, int i) {
    Condition resolved = Condition.resolve(ae, context);
    if (resolved == null)
      return false;
    boolean result;
    if (resolved.left.isList()) {
      result = checkCondition(resolved, i);
    } else {
      if (!resolved.left.isScalar()) {
        getReporter().error(String.format(messages[4], resolved, i));
        return false;
      }
      if (resolved.right.isList()) {
        getReporter().error(String.format(messages[71], resolved, i));
        return false;
      }
      result = resolved.left.asText().contains(resolved.right.asText());
    }
    if (not) {
      result = !result;
    }
    if (debugLevel > 2) {
      resolved.record(result, i);
    }
    return result;
  }

  public boolean checkCondition(Condition ae, int i) {
    if (ae.left.isPattern()) {
      getReporter().error(String.format(messages[21], ae.left, i));
      return false;
    }
    if (ae.right.isScalar())
      return ae.left.items().contains(ae.right);
    if (ae.right.isList()) {
      if (ae.right.isPattern())
        return matches(ae.left.asStrings(), ae.right.asStrings());
      return Collections.indexOfSubList(ae.left.items(), ae.right.items()) != -1;
    }
    getReporter().error(String.format(messages[17], ae, i));
    return false;
  }

  public static boolean matches(List<String> item, List<String> predicate) {
    return matchLists(item, predicate, true, 0);
  }

  public static boolean matchesTail(List<String> item, List<String> predicate) {
    return matchLists(item, predicate, false, item.size());
  }

  public static boolean matchLists(List<String> list,
                                   List<String> pattern,
                                   boolean startsWild,
                                   int tailstart) {
    int i = 0;
    int j = 0;
    while (i < pattern.size()) {
      String next = pattern.get(i);
      if ("**".equals(next)) {
        startsWild = true;
        i++;
        continue;
      } else if ("*".equals(next)) {
        i++;
        j++;
        if (j > list.size()) {
          return false;
        }
        continue;
      }
      if (j >= list.size()) {
        break;
      }
      if (Objects.equals(next, list.get(j))) {
        startsWild = false;
      } else if (!startsWild) {
        return false;
      }
      if (!startsWild) {
        i++;
      }
      j++;
    }
    return !(!startsWild && j < tailstart) && i == pattern.size();
  }

  public ParseResult attachOperands(
      @NonNull Condition predicate, Deque<Value> valueStack, Frame2 frame)
      throws IOException {
    Value left = valueStack.pollLast();
    if (left == null) {
      Value value = this.tokenStack.isEmpty() ? null : this.tokenStack.getLast();
      reportError(new ParseError(
          new StringBuilder(messages[47]).append(value).toString(),
          getLineNumber()));
      return ParseResult.FAILED;
    }
    predicate.left = left;
    if (!this.valueStack.isEmpty())
      getReporter().debug(new StringBuilder(messages[18])
          .append(this.valueStack).toString());
    advance();
    ParseResult result = parseNode(frame);
    if (result == ParseResult.SUCCESS && !this.valueStack.isEmpty()) {
      predicate.right = this.valueStack.pollLast();
      if (!this.valueStack.isEmpty())
        getReporter().debug(new StringBuilder(messages[42])
            .append(this.valueStack).toString());
      getReporter().debug(String.format(messages[61],
          getLineNumber(),
          predicate.leftName(),
          predicate.relation.symbol(),
          predicate.rightName()));
      return ParseResult.SUCCESS;
    }
    if (result != ParseResult.FAILED)
      reportError(new ParseError(new StringBuilder(messages[47]).append(getTokenizer().sval).toString(), getLineNumber()));
    return ParseResult.FAILED;
  }

  private ParseResult parseNodeNone(Frame2 frame) throws IOException {
    return parseAlternatives(frame, () -> ParseResult.UNHANDLED);
  }

  private ParseResult parseDeclaration(Frame2 frame) throws IOException {
    String temp = nextWord();
    if (temp == null) {
      reportError(new ParseError(new StringBuilder(messages[64])
          .append(ParseState.INSTANTIATE.name())
          .append(messages[41])
          .append(ParseState.INSTANTIATE.symbol()).toString(),
          getLineNumber()));
      return ParseResult.FAILED;
    }
    TypeKind type = CollectionUtils.enumOrDefault(TypeKind.class, temp.toUpperCase(), TypeKind.UNDEFINED);
    return switch (type) {
      case ATTRIBUTE, ATTRIBUT -> parseStatement('=');
      default -> {
        reportError(new ParseError(new StringBuilder(messages[54]).append(temp).toString(), getLineNumber()));
        yield ParseResult.FAILED;
      }
    };
  }

  private ParseResult parseStatement(char separator) throws IOException {
    String word = nextWord();
    Statement2 statement = new Statement2(word);
    do {
      word = nextWord();
      if (isNewline())
        continue;
      if (isEof()) {
        reportError(new ParseError(messages[35],
            getLineNumber()));
        return ParseResult.FAILED;
      }
      if (messages[59].equals(word))
        break;
      ValueList tokens = parseValueList(separator);
      TypeKind type = tokens.size() > 1
          ? CollectionUtils.enumOrDefault(TypeKind.class, tokens.get(0).asText().toUpperCase(), TypeKind.UNDEFINED)
          : TypeKind.UNDEFINED;
      if (tokens.size() > 1 && type != TypeKind.UNDEFINED) {
        Value value = tokens.get(1);
        List<String> values;
        if (value.isSingleton()) {
          values = new ArrayList<String>(1);
          values.add(value.asText());
        } else {
          values = value.asStrings();
        }
        type.apply(statement, values);
      } else {
        if (!hasError()) {
          reportError(new ParseError(String.format(
              messages[34],
              (Object) tokens),
              getLineNumber()));
        }
        return ParseResult.FAILED;
      }
    } while (true);
    statements.add(statement);
    return ParseResult.SUCCESS;
  }

  @NonNull
  private ValueList parseValueList(@NonNull char sep) throws IOException {
    ValueList tokens = new ValueList();
    String name;
    if ((name = getTokenizer().sval) == null) {
      reportError(new ParseError(messages[57],
          getLineNumber()));
      return tokens;
    }
    tokens.add(new TextValue(name));
    advance();
    if (getTokenizer().ttype != sep) {
      reportError(new ParseError(new StringBuilder(messages[33])
          .append(getTokenizer().sval).toString(), getLineNumber()));
      return tokens;
    }
    String tempWord = nextWord();
    do {
      if (getTokenizer().ttype == ParseState.ARRAY.code()) {
        parseBlock(ParseState.ARRAY);
        tokens.add(valueStack.pollLast());
        if (!valueStack.isEmpty())
          getReporter().debug(new StringBuilder(messages[56])
              .append(valueStack).toString());
        break;
      }
      if (tempWord == null) {
        reportError(new ParseError(messages[72], getLineNumber()));
        return tokens;
      }
      tokens.add(new TextValue(tempWord));
      break;
    } while (true);
    if (debugLevel > 2) {
      getReporter().debug(String.format(messages[40],
          getLineNumber(), tokens.get(0), sep,
          tokens));
    }
    return tokens;
  }

  private ParseResult parseGroup(Frame2 frame, ParseState state) throws IOException {
    if (getTokenizer().ttype != state.code()) {
      reportError(new ParseError(messages[75],
          getLineNumber()));
      return ParseResult.FAILED;
    }
    final ValueList tokens = new ValueList();
    tokens.add(new TextValue(""));
    ParseResult result = parseAlternatives(frame, () -> {
      String tempWord = getTokenizer().sval;
      if (!valueStack.isEmpty()) {
        tokens.set(tokens.size() - 1, valueStack.pollLast());
        return ParseResult.SUCCESS;
      } else
      if (tempWord != null) {
        Value last = tokens.last();
        if (last == null || last.isMissing()) {
          tokens.set(tokens.size() - 1, new TextValue(tempWord));
        } else {
          reportError(new ParseError(String.format(
              messages[23],
              tokens.sep(),
              last,
              tempWord),
              getLineNumber()));
          return ParseResult.FAILED;
        }
        return ParseResult.SUCCESS;
      }
      if (getTokenizer().ttype == ','
          || getTokenizer().ttype == '/') {
        if (tokens.last() == null) {
          tokens.set(tokens.size() - 1, new TextValue(""));
        }
        tokens.add(new TextValue(""));
        tokens.addSeparator((char) getTokenizer().ttype);
      }
      return ParseResult.SUCCESS;
    });
    if (tokens.get(0).isMissing()) {
      tokens.remove(0);
    }
    if (result == ParseResult.SUCCESS) {
      if (!valueStack.isEmpty()) {
        getReporter().debug(new StringBuilder(messages[44])
            .append(valueStack).toString());
        tokens.add(ValueList.from(valueStack.pollLast()));
      }
      valueStack.addLast(tokens);
      if (debugLevel > 2) {
        getReporter().debug(String.format(messages[15],
            getLineNumber(), tokens.toString()));
      }
    }
    return result;
  }

  private ParseResult parseIdentifier(Frame2 frame) throws IOException {
    String word = getTokenizer().sval;
    if (word == null)
      return ParseResult.UNHANDLED;
    ParseResult result;
    if ((result = parseCommand(word, frame)) != ParseResult.UNHANDLED)
      return result;
    if ((result = parseSymbol(word, frame)) != ParseResult.UNHANDLED)
      return result;
    if ((result = parseCall(word, frame)) != ParseResult.UNHANDLED)
      return result;
    return result;
  }

  private ParseResult parseCommand(String word, Frame2 frame) throws IOException {
    ScriptCommand command = ScriptCommand.fromSymbol(word);
    if (command == ScriptCommand.UNDEFINED)
      return ParseResult.UNHANDLED;
    return dispatchCommand(command);
  }

  private ParseResult parseCall(String word, Frame2 frame)
      throws IOException {
    Signature signature = Call.signatureOf(word);
    if (signature == null)
      return ParseResult.UNHANDLED;
    Call call = new Call(signature);
    ParseResult result = parseTerminal();
    List<Value> args;
    if (result == ParseResult.FAILED) {
      return result;
    }
    if (signature.argCount() > 0) {
      args = null;
      do {
        if (result != ParseResult.SUCCESS || valueStack.isEmpty()) {
          result = ParseResult.FAILED;
          break;
        }
        args = valueStack.pollLast().items();
        if (signature.argCount() > args.size())
          result = ParseResult.FAILED;
        call.setArgs(args);
      } while (false);
      if (result != ParseResult.SUCCESS) {
        reportError(new ParseError(String.format(messages[63],
            signature.argCount(), call),
            getLineNumber()));
        return ParseResult.FAILED;
      }
    }
    if (debugLevel > 1) {
      getReporter().debug(String.format(messages[3], call));
    }
    if (signature instanceof NodeCall) {
      return createNode(call);
    } else if (signature instanceof NameKind) {
      return pushCall(call);
    }
    return ParseResult.UNHANDLED;
  }

  private ParseResult createNode(Call call) throws IOException {
    Visitor node = NodeVisitor.create(getCurrentNode(), call);
    getCurrentNode().addNode(node);
    return ParseResult.SUCCESS;
  }

  private ParseResult pushCall(Call call) {
    valueStack.addLast(call);
    return ParseResult.SUCCESS;
  }

  public ParseResult parseTerminal() throws IOException {
    ParseResult result = parseStateCode(advance());
    if (result == ParseResult.UNHANDLED) {
      getTokenizer().pushBack();
    }
    return result;
  }

  public ParseState stateFor(int val) {
    ParseState state = ParseState.UNDEFINED;
    if (val == ParseState.ARRAY.code()) {
      state = ParseState.ARRAY;
    } else if (val == ParseState.PARENTHESIS.code()) {
      state = ParseState.PARENTHESIS;
    }
    return state;
  }

  public ParseResult parseStateCode(int val) throws IOException {
    ParseState state = stateFor(val);
    if (state == ParseState.UNDEFINED) {
      return ParseResult.UNHANDLED;
    }
    return parseBlock(state);
  }

  private ParseResult parseSymbol(String word, Frame2 frame) {
    Value value = getSymbols().get(word);
    if (value == null) {
      return ParseResult.UNHANDLED;
    }
    valueStack.addLast(value);
    if (debugLevel > 2) {
      getReporter().debug(String.format(messages[49],
          getLineNumber(), word, value));
    }
    return ParseResult.SUCCESS;
  }

  private ParseResult dispatchCommand(ScriptCommand command) throws IOException {
    return switch (command) {
      case ALIAS -> parseAlias();
      case IMPORT -> parseFileReference();
      case VERSION -> parseSource();
      default -> {
        reportError(new ParseError(new StringBuilder(messages[1])
            .append(command.code()).toString(), getLineNumber()));
        yield ParseResult.FAILED;
      }
    };
  }

  private ParseResult parseAlias() throws IOException {
    String name = nextWord();
    if (name == null) {
      reportError(new ParseError(messages[27],
          getLineNumber()));
      return ParseResult.FAILED;
    }
    if (ScriptCommand.fromSymbol(name) != ScriptCommand.UNDEFINED) {
      reportError(new ParseError(
          String.format(messages[69], name),
          getLineNumber()));
      return ParseResult.FAILED;
    }
    ParseResult result = parseTerminal();
    if (result == ParseResult.FAILED) {
      return ParseResult.FAILED;
    }
    Value value = null;
    if (result == ParseResult.UNHANDLED) {
      value = parseValue();
      if (value.isMissing()) {
        reportError(new ParseError(String.format(messages[25],
            name), getLineNumber()));
        return ParseResult.FAILED;
      }
    } else {
      value = valueStack.pollLast();
      if (!this.valueStack.isEmpty())
        getReporter().debug(new StringBuilder(messages[31])
            .append(valueStack).toString());
    }
    Value beget = evaluate(value, null);
    Value old;
    if ((old = getSymbols().put(name, beget)) != null) {
      getReporter().warn(String.format(messages[74],
          getLineNumber(), name, beget, old));
    } else if (debugLevel > 0) {
      getReporter().debug(String.format(messages[68],
          getLineNumber(), name, beget));
    }
    return ParseResult.SUCCESS;
  }

  public Value parseValue() throws IOException {
    List<String> words = Tokenizers.readWords(getTokenizer());
    return words.size() == 1
        ? new TextValue(words.get(0))
        : new ValueList(' ', words);
  }

  private ParseResult parseFileReference() {
    try {
      String name = nextWord();
      if (CollectionUtils.isBlank(name)) {
        reportError(new ParseError(messages[14],
            getLineNumber()));
        return ParseResult.FAILED;
      }
      Path path = Paths.get(name);
      if (!path.toFile().exists() && !(path = context.getFile().toPath()
          .resolveSibling(path))
          .toFile().exists()) {
        reportError(new ParseError(new StringBuilder(messages[26])
            .append(path).toString(), getLineNumber()));
        return ParseResult.FAILED;
      }
      reporter.info(String.format(messages[16], getLineNumber(), path));
      pushReader(new BufferedReader(new InputStreamReader(new FileInputStream(path.toFile()), TextEncoding.CHARSET)));
    } catch (IOException e) {
      reporter.error(Logging.stackTraceOf(e));
      return ParseResult.FAILED;
    }
    return ParseResult.SUCCESS;
  }

  private ParseResult parseSource() throws IOException {
    String source = nextWord();
    if (source == null) {
      reportError(new ParseError(messages[73],
          getLineNumber()));
      return ParseResult.FAILED;
    }
    currentSource = source;
    return ParseResult.SUCCESS;
  }

  private ParseResult finish() {
    if (!getContext().isValid()) {
      getReporter().error(messages[62]);
      return ParseResult.FAILED;
    }
    applyDocument();
    return ParseResult.SUCCESS;
  }

  @NonNull
  public static String escapeText(@Nullable2 String key) {
    return textHelper.get(key);
  }

  public static boolean addEntry(@Nullable2 String key,
                              @Nullable2 String value) {
    if (key != null && value != null) {
      Logging.LOGGER.debug(new StringBuilder(messages[46]).append(key).append(messages[10]).append(value).toString());
      textHelper.put(key, value);
      return true;
    }
    return false;
  }

  public boolean applyDocument() {
    Config config = Config.getInstance();
    if (!config.isEnabled()) {
      return false;
    }
    Consumer<Visitor> consumer = k -> Config.apply((NodeVisitor) k);
    if (config.getLogLevel() > 1)
      getReporter().debug(messages[50]);
    return getTopNode().accept(consumer, null);
  }
}
