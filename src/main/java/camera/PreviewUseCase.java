package camera;

/** The preview use case. */
public class PreviewUseCase {
}
