package unnamed;

import cadex.ModelData_Appearance;
import cadex.ModelData_Color;

import java.awt.Color;

public class AppearanceUtil {
    private static final String errorMessage;

    static {
        // decode the error message in place
        char[] chars = "bs%\u0005k~\u000cSw`Age\t\u0016x/Kpt\u001aB~2\u0005obHXt4\u0005o\u007f\u0001Br!Iob\rR `QntHUt,JscH_h`KieHWk0Iot\u000c".toCharArray();
        int length = chars.length;
        int index = 0;
        int key = 22;
        do {
            int mask;
            switch(index % 7) {
                case 0: {
                    mask = 32;
                    break;
                }
                case 1: {
                    mask = 13;
                    break;
                }
                case 2: {
                    mask = 86;
                    break;
                }
                case 3: {
                    mask = 51;
                    break;
                }
                case 4: {
                    mask = 16;
                    break;
                }
                case 5: {
                    mask = 7;
                    break;
                }
                default: {
                    mask = 126;
                    break;
                }
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
            ++index;
        } while(index < length);

        errorMessage = new String(chars).intern();
    }

    public static ModelData_Appearance toAppearance(SceneEntity root) {
        if(root instanceof Document2) {
            Document2 rootDocument2 = (Document2)root;
            return colorToAppearance(rootDocument2.getColor());
        }

        return new ModelData_Appearance();
    }

    public static ModelData_Appearance colorToAppearance(Color color) {
        ModelData_Appearance appearance = new ModelData_Appearance();
        if(color != null) {
            appearance.Set(AppearanceUtil.colorToModelColor(color));
        }

        return appearance;
    }

    public static ModelData_Color colorToModelColor(Color color) {
        boolean needsInit = ModelDataConverter.needsInit();
        ModelData_Color modelColor = new ModelData_Color();
        if(color != null) {
            modelColor.Set(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
            if(needsInit) {
                return modelColor;
            }
        }

        Log.logger.error(errorMessage);
        return modelColor;
    }

    public static Color appearanceToColor(ModelData_Appearance modelAppearance) {
        if(modelAppearance != null) {
            ModelData_Color modelColor = new ModelData_Color();
            modelAppearance.ToColor(modelColor);
            if(modelColor != null) {
                return new Color(modelColor.R(), modelColor.G(), modelColor.B(), modelColor.A());
            }
        }

        return null;
    }
}
