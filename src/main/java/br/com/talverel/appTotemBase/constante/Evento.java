package br.com.talverel.appTotemBase.constante;

/**
 * Input events of the road book state machine (RoadBookController.maquinaDeEstado): the four
 * swipes on the road book and the back button.
 */
public enum Evento {
	DESLIZAR_PARA_DIREITA,
	DESLIZAR_PARA_ESQUERDA,
	DESLIZAR_PARA_BAIXO,
	DESLIZAR_PARA_CIMA,
	CLIQUE_BOTAO_VOLTAR
}
