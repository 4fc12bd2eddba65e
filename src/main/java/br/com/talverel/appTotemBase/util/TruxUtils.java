/*
 * Defines the speed-zone stage codes 0 to 4 and decides whether the speed zone is active. It is
 * active only when the config flag is on and the stage is approach, deceleration or valendo (1 to
 * 3). Undefined, finished or any other code gives false.
 */
package br.com.talverel.appTotemBase.util;

public class TruxUtils
{
    public static final int CTE_ZR_VEL_ESTAGIO_INDEFINIDO                  =0;
    public static final int CTE_ZR_VEL_ESTAGIO_APROXIMACAO_ANTES_FOTO      =1;
    public static final int CTE_ZR_VEL_ESTAGIO_DESACELERACAO               =2;
    public static final int CTE_ZR_VEL_ESTAGIO_VALENDO                     =3;
    public static final int CTE_ZR_VEL_ESTAGIO_FINALIZADO                  =4;

    public static boolean isZR_Velocidade_Ativa( boolean pZR_VelocidadeLigada , int pZR_Veloc_Estagio )
    {
        // ativa = Cfg ligada  E estágio válido (aproximação / desaceleração / valendo)
        if( !pZR_VelocidadeLigada )
            return false;

        return pZR_Veloc_Estagio == CTE_ZR_VEL_ESTAGIO_APROXIMACAO_ANTES_FOTO
                || pZR_Veloc_Estagio == CTE_ZR_VEL_ESTAGIO_DESACELERACAO
                || pZR_Veloc_Estagio == CTE_ZR_VEL_ESTAGIO_VALENDO;
    }


}
