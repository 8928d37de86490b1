package decoder;

/** Crypto settings of a decoder. */
public class CryptoConfig {
}
