/*
 * Builds the exp and log tables once in the constructor, then answers exp, log, inverse and
 * multiply by looking them up. Polynomial instances get this field for their coefficient math.
 * zero and one are shared instances, and buildMonomial returns the shared zero for a zero
 * coefficient.
 */
package zxing.reedsolomon;

/**
 * <p>Arithmetic in GF(256) built from the primitive polynomial x^8+x^5+x^3+x^2+1 (0x12D), with
 * exp/log tables. Addition and subtraction are both XOR.</p>
 */
public final class GaloisField {

  public static final GaloisField DEFAULT_FIELD = new GaloisField(0x012D, 256);

  private final int size;
  private final int[] expTable;
  private final int[] logTable;
  private final Polynomial zero;
  private final Polynomial one;

  public GaloisField(int primitive, int size) {
    this.size = size;
    expTable = new int[size];
    logTable = new int[size];
    int x = 1;
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      // Each step multiplies by alpha; a value that reaches size is reduced by XOR with the
      // primitive. For example, 0x80 shifted gives 0x100, and 0x100 ^ 0x12D = 0x2D.
      x <<= 1;
      if (x >= size) {
        x = (x ^ primitive) & (size - 1);
      }
    }
    // The loop stops before expTable[size-1], which wraps back to 1, so logTable[1] stays 0;
    // logTable[0] stays unused.
    for (int i = 0; i < size - 1; i++) {
      logTable[expTable[i]] = i;
    }
    zero = new Polynomial(this, new int[]{0});
    one = new Polynomial(this, new int[]{1});
  }

  public Polynomial zero() {
    return zero;
  }

  public Polynomial one() {
    return one;
  }

  /** coefficient * x^degree */
  public Polynomial buildMonomial(int degree, int coefficient) {
    if (coefficient == 0) {
      return zero;
    }
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new Polynomial(this, coefficients);
  }

  public static int add(int a, int b) {
    return a ^ b;
  }

  /** alpha^a */
  public int exp(int a) {
    // Exponents wrap mod size - 1; a negative a gives a negative index.
    return expTable[a % (size - 1)];
  }

  public int log(int a) {
    if (a == 0) {
      throw new IllegalArgumentException();
    }
    return logTable[a];
  }

  public int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    // alpha^(size-1-log a) times alpha^(log a) is alpha^(size-1), which is 1.
    return expTable[size - 1 - logTable[a]];
  }

  public int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // Logs of 200 and 100 give exp[300 % 255] = exp[45].
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  public int getSize() {
    return size;
  }
}
