package unnamed;

/**
 * Obfuscator guard token: only whether an array of them exists matters to the callers
 * (see {@link AppInfo#getTokens()}).
 */
public class ControlToken {
}
